/*
 * Registers SuperPlayer as the React Native view type "SuperPlayer", creating one per JS element
 * and forwarding its path prop to setPath.
 */
package com.veldato.showeight.NativeBridge.SuperPlayer;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class SuperPlayerManager extends ViewGroupManager<SuperPlayer> {

    public static final String REACT_CLASS = "SuperPlayer";


    @Override
    public SuperPlayer createViewInstance(ThemedReactContext context) {

        return new SuperPlayer(context);
    }

    @ReactProp(name = "path")
    public void setPath(SuperPlayer superPlayer, String path) {
        superPlayer.setPath(path);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Returning true stops React Native from laying out children, which is why SuperPlayer lays
     * them out itself each frame.
     */
    @Override
    public boolean needsCustomLayoutForChildren() {
        return true;
    }
}
