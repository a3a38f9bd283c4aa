/*
 * Starts through Tinker's loader, passing flags 7, the named application-like class and false.
 */
package net.alvinor.base;

import com.tencent.tinker.loader.app.TinkerApplication;

public class TinkerBuglyApplication extends TinkerApplication {
	public TinkerBuglyApplication() {
		super(7, "net.alvinor.base.TinkerBuglyApplicationLike", "com.tencent.tinker.loader.TinkerLoader",
				false);
	}
}
