/*
 * Thins a list of Point4D values by their x and y only, and compares squared distances throughout,
 * so no square root is ever taken. simplify squares the tolerance once and hands it to the radial
 * pass and then to the Douglas-Peucker pass. The Douglas-Peucker pass walks an explicit stack of
 * index ranges instead of recursing. Both passes return elements of the input list, so callers get
 * their own T objects back in input order.
 */
package com.pelvotor.hiiker.helpers

/**
 * Line simplification on x and y: points closer than the tolerance to the previous kept point are
 * dropped first (skipped when highestQuality is true), then Ramer-Douglas-Peucker keeps the points
 * farther than the tolerance from the line between the kept ones. The first and last points stay.
 */
class Simplify {

    fun <T : Point4D> simplify(points: List<T>, tolerance: Double, highestQuality: Boolean): List<T> {
        // With two or fewer points nothing can be dropped, and the input list itself is returned,
        // not a copy.
        if (points.size <= 2) return points
        // For example, a tolerance of 0.5 becomes 0.25, and every comparison below is against that
        // squared value.
        val sqTolerance = tolerance * tolerance
        val radial = if (highestQuality) points else simplifyRadialDistance(points, sqTolerance)
        return simplifyDouglasPeucker(radial, sqTolerance)
    }

    private fun <T : Point4D> simplifyRadialDistance(points: List<T>, sqTolerance: Double): List<T> {
        var previous = points.first()
        val kept = arrayListOf(previous)
        // After the loop this holds the final input point, whether or not it was kept.
        var point: T = previous
        for (i in 1 until points.size) {
            point = points[i]
            if (sqDistance(point, previous) > sqTolerance) {
                kept.add(point)
                previous = point
            }
        }
        // Adds the final point even when it lay within the tolerance of the last kept one. The
        // identity check skips it only when it was already added.
        if (previous !== point) kept.add(point)
        return kept
    }

    private fun <T : Point4D> simplifyDouglasPeucker(points: List<T>, sqTolerance: Double): List<T> {
        // Kept indices are marked and filtered once at the end, so the output stays in input order
        // whatever order the ranges are popped in.
        val keep = BooleanArray(points.size)
        keep[0] = true
        keep[points.lastIndex] = true
        val ranges = ArrayDeque<Pair<Int, Int>>()
        ranges.addLast(0 to points.lastIndex)
        while (ranges.isNotEmpty()) {
            val (first, last) = ranges.removeLast()
            // Only a point strictly farther than the tolerance can be chosen; an index of -1 means
            // that none was.
            var maxSqDistance = sqTolerance
            var index = -1
            for (i in first + 1 until last) {
                val sqDistance = sqSegmentDistance(points[i], points[first], points[last])
                if (sqDistance > maxSqDistance) {
                    index = i
                    maxSqDistance = sqDistance
                }
            }
            // The farthest point splits the range into two, and each half is checked in the same
            // way. A range with no such point has its inner points dropped. For example, with
            // (0,0), (1,0.1), (2,0) and tolerance 0.5, the middle point is 0.01 away squared,
            // which is not above 0.25, so only the two ends remain.
            if (index != -1) {
                keep[index] = true
                ranges.addLast(first to index)
                ranges.addLast(index to last)
            }
        }
        return points.filterIndexed { i, _ -> keep[i] }
    }

    private fun sqDistance(a: Point4D, b: Point4D): Double {
        val dx = a.x - b.x
        val dy = a.y - b.y
        return dx * dx + dy * dy
    }

    /**
     * Measures the distance to the segment, not to the infinite line: the projection t is clamped
     * to the range 0 to 1.
     */
    private fun sqSegmentDistance(p: Point4D, a: Point4D, b: Point4D): Double {
        var x = a.x
        var y = a.y
        var dx = b.x - x
        var dy = b.y - y
        // When a and b coincide, this is the distance to a.
        if (dx != 0.0 || dy != 0.0) {
            val t = ((p.x - x) * dx + (p.y - y) * dy) / (dx * dx + dy * dy)
            // For example, with a=(0,0), b=(2,0) and p=(3,1), t = 6/4 = 1.5, so b is nearest and
            // the result is 1+1=2.
            if (t > 1) {
                x = b.x
                y = b.y
            } else if (t > 0) {
                x += dx * t
                y += dy * t
            }
        }
        dx = p.x - x
        dy = p.y - y
        return dx * dx + dy * dy
    }
}
