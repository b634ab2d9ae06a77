package overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A route drawn on the map: a marker at its start and one at its end (icons from
 * getStartMarker/getTerminalMarker, also named startIcon/endIcon), centred on the map by
 * zoomToSpan. It answers the map's marker clicks (false: the map keeps its own handling).
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap map;
    private RouteLine route;
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    protected OverlayManager(BaiduMap map) {
        this.map = map;
    }

    protected void setRouteLine(RouteLine route) {
        this.route = route;
    }

    public BitmapDescriptor getStartMarker() {
        return startIcon();
    }

    public BitmapDescriptor getTerminalMarker() {
        return endIcon();
    }

    public BitmapDescriptor startIcon() {
        return null;
    }

    public BitmapDescriptor endIcon() {
        return null;
    }

    /** Puts the start and end markers on the map (replacing those put before). */
    public void addToMap() {
        removeFromMap();
        if (route == null) return;
        addMarker(route.getStarting().getLocation(), getStartMarker());
        addMarker(route.getTerminal().getLocation(), getTerminalMarker());
    }

    private void addMarker(LatLng position, BitmapDescriptor icon) {
        if (position == null) return;
        MarkerOptions options = new MarkerOptions().position(position);
        if (icon != null) options.icon(icon);
        overlays.add(map.addOverlay(options));
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    public void show() {
        addToMap();
    }

    /** Centres the map between the route's start and end. */
    public void zoomToSpan() {
        if (route == null) return;
        LatLng a = route.getStarting().getLocation();
        LatLng b = route.getTerminal().getLocation();
        if (a == null || b == null) return;
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2)));
    }

    public void fitView() {
        zoomToSpan();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
