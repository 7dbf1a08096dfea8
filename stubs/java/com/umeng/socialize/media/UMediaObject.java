/*
 * Stand-in for the Umeng social SDK's UMediaObject (com.umeng.socialize.media), which no registry serves:
 * anything UMSocialService.setShareMedia takes (an image or a platform's share content).
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
