-- Part of the XMPP stand-in (prosody.cfg.lua): the app sends to userId + UrlConstants.xmppDomain while its users are
-- logged in at UrlConstants.xmppServer. This host hands every message addressed to user@<this host> to the same
-- user on the host named by alias_of, sender unchanged.
local jid = require "util.jid";

local target = module:get_option_string("alias_of");

local function hand_over(event)
	local stanza = event.stanza;
	local node, _, resource = jid.split(stanza.attr.to);
	stanza.attr.to = jid.join(node, target, resource);
	module:send(stanza, event.origin);
	return true;
end

module:hook("message/bare", hand_over, 10);
module:hook("message/full", hand_over, 10);
