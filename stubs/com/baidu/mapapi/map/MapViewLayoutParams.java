/*
 * Stand-in for the Baidu map SDK's MapViewLayoutParams (not served by any registry reachable
 * here): places a view on a MapView at a map point. The stand-in MapView is a plain frame, so the
 * view is laid out as a wrap-content child; the point and alignment are kept.
 */
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {
        mapMode, absoluteMode
    }

    public final LatLng position;
    public final ELayoutMode layoutMode;
    public final int alignX;
    public final int alignY;

    MapViewLayoutParams(LatLng position, ELayoutMode layoutMode, int alignX, int alignY) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.position = position;
        this.layoutMode = layoutMode;
        this.alignX = alignX;
        this.alignY = alignY;
    }

    public static final class Builder {

        private LatLng position;
        private ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        private int alignX;
        private int alignY;

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder layoutMode(ELayoutMode mode) {
            this.layoutMode = mode;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            this.alignX = alignX;
            this.alignY = alignY;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(position, layoutMode, alignX, alignY);
        }
    }
}
