/*
 * Reduces a polyline stored as x0, y0, x1, y1, ... to fewer points by recursive splitting.
 * simplify uses LineSegment to measure each interior point against the line through the first and
 * last points. If the farthest point lies beyond tolerance, it splits there, simplifies both
 * halves and joins them with concat; otherwise only the two end points remain.
 */
package geometry;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Arrays;

/**
 * Douglas-Peucker simplification of a polyline given as interleaved x/y coordinates.
 */
public class PolylineSimplifier {

    /**
     * Input is interleaved x, y pairs, and an array shorter than two floats fails on the first
     * index read. Arrays.copyOf and copyOfRange need API level 9, which the annotation records.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public float[] simplify(float[] points, float tolerance) {
        float dist;
        float maxDistance = 0f;
        int index = 0;
        LineSegment segment = new LineSegment(points[0], points[1], points[points.length-2],
                points[points.length-1]);
        // Only interior points are scanned. Stepping by 2 keeps i on an x value, and the strict
        // comparison keeps the first of several equally distant points.
        for (int i = 2; i < points.length - 2; i+=2) {
            dist = segment.distanceTo(points[i], points[i + 1]);
            if (dist > maxDistance) {
                index = i;
                maxDistance = dist;
            }
        }

        // Example with (0,0), (1,1), (2,0) and tolerance 0.5: the middle point is 1 from the line
        // y=0, so the array splits at index 2 into [0,0,1,1] and [1,1,2,0], which join to
        // [0,0,1,1,2,0]. With tolerance 1, nothing splits and [0,0,2,0] is returned.
        if (maxDistance > tolerance) {
            // The split point ends the first half and starts the second; it is kept once.
            float[] first = simplify(Arrays.copyOfRange(points, 0, index + 2), tolerance);
            return concat(Arrays.copyOf(first, first.length - 2),
                    simplify(Arrays.copyOfRange(points, index, points.length), tolerance));
        } else {
            // The returned array belongs to the segment created in this call.
            return segment.getEndpoints();
        }
    }

    /**
     * Lengths are summed first so the result is allocated once; the arrays are then copied in
     * argument order.
     */
    public float[] concat(float[]... arrays) {
        int len = 0;
        for (float[] arr : arrays) {
            len += arr.length;
        }
        float[] finalArray = new float[len];
        int pos = 0;
        for (float[] arr : arrays) {
            for (float f : arr) {
                finalArray[pos++] = f;
            }
        }
        return finalArray;
    }

    public class LineSegment {
        public float dx;
        public float dy;
        public float offset_a;
        public float offset_b;
        public float[] endpoints;
        public float length;

        public LineSegment(float x1, float y1, float x2, float y2) {
            // These terms feed distanceTo: with dx and dy taken as first point minus second, x*dy
            // - y*dx + x1*y2 - x2*y1 is the signed area term for the line through both ends.
            dx = x1-x2;
            dy = y1-y2;
            offset_a = (x1*y2);
            offset_b = (x2*y1);
            length = (float) Math.sqrt(dx*dx + dy*dy);
            endpoints = new float[] {x1, y1, x2, y2};
        }

        public float distanceTo(float x, float y) {
            // A segment whose ends coincide (a closed polyline) measures to that point.
            if (length == 0) {
                return (float) Math.sqrt((x-endpoints[0])*(x-endpoints[0]) + (y-endpoints[1])*(y-endpoints[1]));
            }
            // This measures distance to the infinite line through both ends, so a point beyond
            // either end is measured to the extended line, not to the nearer end. For the line
            // (0,0)-(2,0), the point (1,1) gives |1*0 - 1*(-2)|/2 = 1.
            return Math.abs(x*dy - y*dx + offset_a - offset_b)/length;
        }

        public float[] getEndpoints() {
            return endpoints;
        }
    }
}
