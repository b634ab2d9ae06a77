/*
 * Gives OverlayManager a driving route through either setData or setRoute, which both store the
 * same line. Markers appear only after addToMap or show.
 */
package overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * A driving route on the map (see OverlayManager).
 */
public class DrivingRouteOverlay extends OverlayManager {

    public DrivingRouteOverlay(BaiduMap map) {
        super(map);
    }

    public void setData(DrivingRouteLine route) {
        setRouteLine(route);
    }

    public void setRoute(DrivingRouteLine route) {
        setRouteLine(route);
    }
}
