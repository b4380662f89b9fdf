// Stand-in for the Umeng share SDK's service type: the app only keeps a reference to it.
package com.umeng.socialize.controller;

public interface UMSocialService {
}
