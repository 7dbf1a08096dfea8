package com.quadevik.openFire;

class ServiceLoginCallback implements ConnectionManager.LoginCallback{
		final OpenFireService oFService;
		ServiceLoginCallback(OpenFireService c) {
			oFService = c;
		}
		@Override
		public void onFailed() {
		}
		@Override
		public void onLogined() {
			// Runs after every login call, refreshing the static chat manager that
			// sendTextMessage needs.
			OpenFireService.chatManager = ConnectionManager.getInstance().getConnection().getChatManager();
			oFService.registerChatListener();
		}

	}
