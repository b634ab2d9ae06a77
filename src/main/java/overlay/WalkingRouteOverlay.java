/*
 * Gives OverlayManager a walking route through either setData or setRoute, which both store the
 * same line. Markers appear only after addToMap or show.
 */
package overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * A walking route on the map (see OverlayManager).
 */
public class WalkingRouteOverlay extends OverlayManager {

    public WalkingRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(WalkingRouteLine route) {
        setRouteLine(route);
    }

    public void setRoute(WalkingRouteLine route) {
        setRouteLine(route);
    }
}
