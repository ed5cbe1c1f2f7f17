// Stand-in for the video player kit: what the player is to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String videoURL;
}
