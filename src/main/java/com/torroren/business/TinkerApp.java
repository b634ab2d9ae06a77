/*
 * Application class that starts Tinker patch loading through the named loader, then delegates to
 * the App class named by string.
 */
package com.torroren.business;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 描述：框架热修复的Application层引入
 */

public class TinkerApp extends TinkerApplication {

    public TinkerApp() {
        super(7, "com.torroren.business.App",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
