-- Part of the XMPP stand-in (prosody.cfg.lua): when the same account and resource log in again, prosody closes the
-- older session with a <conflict/> stream error plus a <text/>; Openfire sends the <conflict/> alone. Smack 3.2.1
-- names a stream error after its last child element, so the app (openFire/ConnectionManager.connectionClosedOnError,
-- which looks for "conflict") would read the text's name instead. This sends the condition alone, as Openfire does.
module:hook("pre-session-close", function(event)
	local reason = event.reason;
	if type(reason) == "table" and reason.condition == "conflict" then
		event.reason = { condition = "conflict" };
	end
end);
