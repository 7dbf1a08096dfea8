package com.quadevik.openFire;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;

class ChatCreatedListener implements ChatManagerListener {
		final OpenFireService oFService;
		ChatCreatedListener(OpenFireService s) {
			oFService = s;
		}
		@Override
		public void chatCreated(final Chat c, final boolean createdLocally) {
			// Every chat gets a listener, whether it was created locally by sendTextMessage or
			// opened by a remote sender.
			c.addMessageListener(new IncomingMessageListener(this));
		}
	}
