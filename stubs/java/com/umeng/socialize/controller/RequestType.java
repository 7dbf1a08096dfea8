/*
 * Stand-in for the Umeng social SDK's RequestType (com.umeng.socialize.controller), which no registry serves.
 */
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
