// Stand-in for the Aliyun ApsaraVideo player SDK (com.aliyun.player, served only from maven.aliyun.com, not here):
// only passed to track callbacks, which this app ignores.
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
