-- Stand-in for the app's XMPP server (Openfire in production): Debian's prosody, configured for the chat
-- (openFire/ConnectionManager, Smack 3.2.1). Started by start.sh in this folder; data in a temp folder.
--
-- The app connects to UrlConstants.xmppServer (openfire.carservice.example once EnvironmentSwitcher has run) and
-- logs in there with non-SASL auth (XEP-0078, legacyauth) as its numeric userId; it addresses peers as
-- userId + UrlConstants.xmppDomain (@openfire.carchat.example). The first name is the host users log in to; the
-- second is a host whose stanzas mod_quadevik_alias hands to the same user on the first.
-- Accounts: made by the stand-in backend (stubs/server SocialHandlers) with prosodyctl register.

run_as_root = false
pidfile = (ENV_QUADEVIK_PROSODY_DATA or "/tmp/quadevik-prosody") .. "/prosody.pid"
data_path = ENV_QUADEVIK_PROSODY_DATA or "/tmp/quadevik-prosody"
plugin_paths = { ENV_QUADEVIK_PROSODY_DIR }
certificates = (ENV_QUADEVIK_PROSODY_DATA or "/tmp/quadevik-prosody") .. "/certs"

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }

modules_enabled = {
	"roster"; "saslauth"; "legacyauth"; "disco"; "ping"; "posix"; "offline"; "quadevik_conflict";
}
modules_disabled = { "s2s" }

-- Smack 3.2.1 with SecurityMode.enabled: no certificate here, so no STARTTLS is offered and the plain
-- iq:auth password is accepted on the local stream.
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
storage = "internal"

log = { { levels = { min = "info" }, to = "console" } }

VirtualHost "openfire.carservice.example"

VirtualHost "openfire.carchat.example"
	modules_enabled = { "quadevik_alias" }
	alias_of = "openfire.carservice.example"
