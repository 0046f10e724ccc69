// Stand-in for the Aliyun ApsaraVideo player SDK (com.aliyun.player, served only from maven.aliyun.com, not here):
// the local cache settings, as public fields like the SDK's.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}
