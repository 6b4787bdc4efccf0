/*
 * Lays out a run of TrackSegment groups along the x axis, starting at x 250 and cycling through
 * eleven fixed patterns. Point layouts placed at chosen segment starts go into the shared
 * trackMarks vector. Each pattern moves a local cursor by each segment's width plus a fixed gap,
 * and the next group starts past the right end of the previous group's last segment. Helpers that
 * add marks write into whichever trackMarks vector generateBlocks created last, and nextX keeps
 * where the layout stopped.
 */
package unnamed;

import java.util.Vector;

public final class ObstacleGenerator {

    /**
     * Point layouts for the current run. Each generateBlocks call replaces it with a new empty
     * Vector, so earlier marks are dropped.
     */
    public static Vector trackMarks = null;

    /**
     * The cursor value left after the last group, i.e. where a following group would begin.
     */
    public static int nextX = 0;

    /**
     * Reset to 0 on each generateBlocks call and raised by 3 or 4 by patterns 5 to 10.
     */
    private static int patternStep = 0;

    public static TrackSegment[] generateBlocks(int patternLength) {
        patternStep = 0;
        trackMarks = new Vector();
        Vector segments = new Vector();
        TrackSegment[] group = null;
        int cursor = 250;
        int index = 0;
        // Runs exactly patternLength times because i is tested before it is incremented: for 3 it
        // tests 0, 1 and 2 and stops at 3. A zero or negative count builds nothing, leaves nextX
        // at 250 and returns an empty array.
        for (int i = 0; i++ < patternLength;) {
            // Patterns 0, 1, 3 and 5 receive the cursor by value, so only the inline cases move it
            // here. After every case the cursor is recomputed from the group's last segment.
            switch (index) {
                case 0:
                    group = buildTripleRow(cursor);
                    break;
                case 1:
                    group = buildPairRow(cursor);
                    break;
                case 2: {
                    group = new TrackSegment[2];
                    group[0] = TrackSegment.create(cursor, 2);
                    cursor += group[0].getWidth() + 10;
                    // Marks are placed at the x where the following segment begins.
                    PointLayouts.addGrid(trackMarks, cursor, 157);
                    group[1] = TrackSegment.create(cursor, 1);
                    break;
                }
                case 3: {
                    group = buildPairWithGap(cursor);
                    break;
                }
                case 4: {
                    group = new TrackSegment[4];
                    group[0] = TrackSegment.create(cursor, 2);
                    cursor += group[0].getWidth() + 15;
                    PointLayouts.addGrid(trackMarks, cursor, 197);
                    group[1] = TrackSegment.create(cursor, 0);
                    cursor += group[1].getWidth() + 15;
                    PointLayouts.addVerticalTriple(trackMarks, cursor, 197);
                    group[2] = TrackSegment.create(cursor, 0);
                    cursor += group[2].getWidth() + 15;
                    PointLayouts.addVerticalTriple(trackMarks, cursor, 197);
                    group[3] = TrackSegment.create(cursor, 0);
                    break;
                }
                case 5: {
                    group = buildTriple(cursor);
                    patternStep += 3;
                    break;
                }
                case 6: {
                    group = new TrackSegment[4];
                    group[0] = TrackSegment.create(cursor, 4);
                    cursor += group[0].getWidth() + 5;
                    group[1] = TrackSegment.create(cursor, 4);
                    cursor += group[1].getWidth() + 5;
                    group[2] = TrackSegment.create(cursor, 4);
                    cursor += group[2].getWidth() + 5;
                    group[3] = TrackSegment.create(cursor, 4);
                    patternStep += 4;
                    break;
                }
                case 7: {
                    group = new TrackSegment[5];
                    group[0] = TrackSegment.create(cursor, 2);
                    cursor += group[0].getWidth() + 10;
                    PointLayouts.addGrid(trackMarks, cursor, 157);
                    group[1] = TrackSegment.create(cursor, 4);
                    cursor += group[1].getWidth() + 10;
                    group[2] = TrackSegment.create(cursor, 4);
                    cursor += group[2].getWidth() + 10;
                    group[3] = TrackSegment.create(cursor, 1);
                    cursor += group[3].getWidth() + 10;
                    PointLayouts.addSquare(trackMarks, cursor, 157);
                    group[4] = TrackSegment.create(cursor, 4);
                    patternStep += 3;
                    break;
                }
                case 8: {
                    group = new TrackSegment[4];
                    group[0] = TrackSegment.create(cursor, 2);
                    cursor += group[0].getWidth() + 5;
                    PointLayouts.addSquare(trackMarks, cursor, 157);
                    group[1] = TrackSegment.create(cursor, 4);
                    cursor += group[1].getWidth() + 5;
                    group[2] = TrackSegment.create(cursor, 4);
                    cursor += group[2].getWidth() + 5;
                    group[3] = TrackSegment.create(cursor, 4);
                    patternStep += 3;
                    break;
                }
                case 9: {
                    group = new TrackSegment[5];
                    group[0] = TrackSegment.create(cursor, 1);
                    cursor += group[0].getWidth() + 10;
                    PointLayouts.addSquare(trackMarks, cursor, 157);
                    group[1] = TrackSegment.create(cursor, 3);
                    cursor += group[1].getWidth() + 10;
                    group[2] = TrackSegment.create(cursor, 1);
                    cursor += group[2].getWidth() + 5;
                    PointLayouts.addSquare(trackMarks, cursor, 157);
                    group[3] = TrackSegment.create(cursor, 4);
                    cursor += group[3].getWidth() + 5;
                    group[4] = TrackSegment.create(cursor, 4);
                    patternStep += 3;
                    break;
                }
                // Seven segments 5 px apart, with three squares of marks whose y goes 157, 147,
                // 137, each square 10 px higher on screen than the one before.
                case 10: {
                    group = new TrackSegment[7];
                    group[0] = TrackSegment.create(cursor, 0);
                    cursor += group[0].getWidth() + 5;
                    PointLayouts.addSquare(trackMarks, cursor, 157);
                    group[1] = TrackSegment.create(cursor, 4);
                    cursor += group[1].getWidth() + 5;
                    group[2] = TrackSegment.create(cursor, 1);
                    cursor += group[2].getWidth() + 5;
                    PointLayouts.addSquare(trackMarks, cursor, 147);
                    group[3] = TrackSegment.create(cursor, 4);
                    cursor += group[3].getWidth() + 5;
                    group[4] = TrackSegment.create(cursor, 2);
                    cursor += group[4].getWidth() + 5;
                    PointLayouts.addSquare(trackMarks, cursor, 137);
                    group[5] = TrackSegment.create(cursor, 4);
                    cursor += group[5].getWidth() + 5;
                    group[6] = TrackSegment.create(cursor, 4);
                    patternStep += 4;
                    break;
                }
            }

            // The pattern index cycles from 0 to 10, so 13 groups run patterns 0 to 10 and then 0
            // and 1 again.
            index++;
            index %= 11;
            for (int i2 = 0; i2 < group.length; i2++) {
                segments.addElement(group[i2]);
                // The next group starts 150 px plus a random extra past the end of its last
                // segment, so gaps between groups vary.
                cursor = group[group.length - 1].rightSegment.endX + 150 + RandomUtil.nextInt(150);
            }

        }
        nextX = cursor;
        // Segments come back flattened in generation order, group by group.
        TrackSegment[] segArray = new TrackSegment[segments.size()];
        segments.copyInto(segArray);
        return segArray;
    }

    /**
     * Three type-0 segments 5 px apart, with a horizontal triple of marks at the start of the
     * second and third. With width W and start x they sit at x, x+W+5 and x+2W+10.
     */
    private static TrackSegment[] buildTripleRow(int x) {
        TrackSegment[] group = new TrackSegment[3];

        for (int i = 0; i < group.length; i++) {
            group[i] = TrackSegment.create(x, 0);
            x += group[i].getWidth() + 5;
            if (i < group.length - 1) {
                PointLayouts.addHorizontalTriple(trackMarks, x, 157);
            }
        }

        return group;
    }

    /**
     * Two type-1 segments 20 px apart, with marks only at the start of the second.
     */
    private static TrackSegment[] buildPairRow(int x) {
        TrackSegment[] group = new TrackSegment[2];

        for (int i = 0; i < group.length; i++) {
            group[i] = TrackSegment.create(x, 1);
            x += group[i].getWidth() + 20;
            if (i == 0) {
                PointLayouts.addHorizontalTriple(trackMarks, x, 157);
            }
        }

        return group;
    }

    /**
     * Same 20-px spacing as buildPairRow, but the second segment is type 0 and its marks form a
     * grid.
     */
    private static TrackSegment[] buildPairWithGap(int x) {
        TrackSegment[] group = new TrackSegment[2];

        group[0] = TrackSegment.create(x, 1);
        x += group[0].getWidth() + 20;
        PointLayouts.addGrid(trackMarks, x, 157);
        group[1] = TrackSegment.create(x, 0);

        return group;
    }

    /**
     * Three type-3 segments 10 px apart, with no marks added.
     */
    private static TrackSegment[] buildTriple(int x) {
        TrackSegment[] group = new TrackSegment[3];

        group[0] = TrackSegment.create(x, 3);
        x += group[0].getWidth() + 10;
        group[1] = TrackSegment.create(x, 3);
        x += group[1].getWidth() + 10;
        group[2] = TrackSegment.create(x, 3);

        return group;
    }

    /**
     * Builds one type-0 segment at x and adds no marks.
     */
    public static TrackSegment[] buildSingle(int x) {
        TrackSegment[] group = new TrackSegment[1];

        for (int i = 0; i < group.length; i++) {
            group[i] = TrackSegment.create(x, 0);
            x += group[i].getWidth() + 20;
        }

        return group;
    }

    /**
     * Builds the pair-with-gap pattern at x 100 and adds its grid marks to the current trackMarks.
     */
    public static TrackSegment[] buildFixedPair(int offset) {
        return buildPairWithGap(100);
    }

    /**
     * Builds the three type-3 segments at x 100, with no marks.
     */
    public static TrackSegment[] buildFixedTriple(int offset) {
        return buildTriple(100);
    }
}
