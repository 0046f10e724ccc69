// Stand-in for the Aliyun ApsaraVideo player SDK (com.aliyun.player, served only from maven.aliyun.com, not here):
// the player made by AliPlayerFactory.
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
