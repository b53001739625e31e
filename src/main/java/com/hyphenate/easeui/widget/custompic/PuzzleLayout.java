/*
 * Computes where each member picture sits inside a square group avatar whose side is bitSize.
 * size() gives a tile's side as a fraction of that side, max() caps the count at nine, and
 * offset() returns the top-left x,y of tile i for a given picture count. Gaps at the edges and
 * between tiles are MSPACINGRATIO of the side. offset() expects length to be the size() fraction
 * for the same count, so that tiles and gaps fill the square.
 */
package com.hyphenate.easeui.widget.custompic;

/**
 * 布局
 * 根据图片张数计算每张图片偏移量的Layout（具体请参看代码）；
 */

public class PuzzleLayout {

    public static final float MSPACINGRATIO = 0.02f;  //两片之间的距离占总体的比例

    public static final String TAG = PuzzleLayout.class.getSimpleName(); // 标记类名

    // 单张图片边长占整体边长的比例：4张及以下、4张以上
    private static final float sizes[] = {0.47f, 0.30666667f,};

    /**
     * 返回最大片数
     */
    public static int max() {
        return 9;
    }

    /**
     * 根据张数返回单个图片所占的比例
     */
    public static float size(int picsize) {
        // Up to four tiles use two per row: 2*0.47+3*0.02=1. Five or more use three per row:
        // 3*0.30666667+4*0.02≈1.
        return picsize > 4 ? sizes[1] : sizes[0];
    }

    /**
     * 根据张数来获得当前适配器显示方案的Xy
     * 具体根据代码理解
     */
    public static float[] offset(int picsize, int i, float bitSize, float length) {
        float xy[];
        // Integer division i/2 or i/3 picks the row and i%2 or i%3 the column. For example, with 4
        // pictures, bitSize 100 and length 0.47, tile 3 gets x=2*2+47=51 and y=2*2+47=51.
        switch (picsize) {
            case 1:
                // A single tile is centred on both axes: (100-47)/2=26.5 when bitSize is 100.
                xy = new float[]{(bitSize - bitSize * length) / 2, (bitSize - bitSize * length) / 2};
                break;
            case 2:
                // Two tiles sit side by side at x=2 and x=51 and are centred vertically.
                xy = new float[]{(i % 2 + 1) * (MSPACINGRATIO * bitSize) + i % 2 * (bitSize * length), (bitSize - bitSize * length) / 2};
                break;
            case 3:
                if (i > 0) {//第一张居中放在第一行，其余两张放在第二行
                    // Shifting i by one puts tiles 1 and 2 into slots 2 and 3 of a 2x2 grid, which
                    // is the second row.
                    i = i + 1;
                    xy = new float[]{(i % 2 + 1) * (MSPACINGRATIO * bitSize) + i % 2 * (bitSize * length),
                            (i / 2 + 1) * (MSPACINGRATIO * bitSize) + i / 2 * (bitSize * length)};
                } else {
                    // Centres the top tile horizontally at 50-23.5=26.5 and gives it only the edge
                    // gap above.
                    xy = new float[]{bitSize / 2 - bitSize * length / 2, MSPACINGRATIO * bitSize};
                }
                break;
            case 4:
                xy = new float[]{(i % 2 + 1) * (MSPACINGRATIO * bitSize) + i % 2 * (bitSize * length),
                        (i / 2 + 1) * (MSPACINGRATIO * bitSize) + i / 2 * (bitSize * length)};
                break;
            case 5:
                // 前两张居中放在第一行，其余三张放在第二行，两行整体垂直居中
                if (i > 1) {
                    // Shifting by one maps i=2,3,4 to columns 0,1,2 of row 1. With bitSize 100
                    // that row starts at y=50-1-30.67+32.67=51.
                    xy = new float[]{((i + 1) % 3 + 1) * (MSPACINGRATIO * bitSize) + (i + 1) % 3 * (bitSize * length),
                            bitSize / 2 - MSPACINGRATIO * bitSize / 2 - bitSize * length + (i + 1) / 3 * (MSPACINGRATIO * bitSize + bitSize * length)};
                } else {//第一行的两张水平居中
                    // i/3 is 0 for i<=1, so both tiles share y≈18.33, and x is 18.33 and 51,
                    // placed around the centre line.
                    xy = new float[]{bitSize / 2 - MSPACINGRATIO * bitSize / 2 - bitSize * length + i * (MSPACINGRATIO * bitSize + bitSize * length),
                            bitSize / 2 - MSPACINGRATIO * bitSize / 2 - bitSize * length + i / 3 * (MSPACINGRATIO * bitSize + bitSize * length)};
                }
                break;
            case 6:
                //两行三列，两行整体垂直居中
                xy = new float[]{(i % 3 + 1) * (MSPACINGRATIO * bitSize) + i % 3 * (bitSize * length), bitSize / 2 - MSPACINGRATIO * bitSize / 2 - bitSize * length + i / 3 * (MSPACINGRATIO * bitSize + bitSize * length)};
                break;
            case 7:
                if (i > 0) {//其余六张从第二行起按三列排列
                    xy = new float[]{((i + 2) % 3 + 1) * (MSPACINGRATIO * bitSize) + (i + 2) % 3 * (bitSize * length), ((i + 2) / 3 + 1) * (MSPACINGRATIO * bitSize) + (i + 2) / 3 * (bitSize * length)};
                } else {//第一张放在第一行，水平居中
                    // i is 0 here, so y is just the top gap.
                    xy = new float[]{(bitSize - MSPACINGRATIO * bitSize - bitSize * length) / 2, (i / 3 + 1) * (MSPACINGRATIO * bitSize) + i / 3 * (bitSize * length)};
                }
                break;
            case 8:
                if (i > 1) {//其余六张从第二行起按三列排列
                    xy = new float[]{((i + 1) % 3 + 1) * (MSPACINGRATIO * bitSize) + (i + 1) % 3 * (bitSize * length), ((i + 1) / 3 + 1) * (MSPACINGRATIO * bitSize) + (i + 1) / 3 * (bitSize * length)};
                } else {//前两张放在第一行，水平居中
                    // Uses the same horizontal placement as the five-picture first row, but the
                    // row is at the top with y=2 rather than centred.
                    xy = new float[]{bitSize / 2 - MSPACINGRATIO * bitSize / 2 - bitSize * length + i * (MSPACINGRATIO * bitSize + bitSize * length), (i / 3 + 1) * (MSPACINGRATIO * bitSize) + i / 3 * (bitSize * length)};
                }
                break;
            case 9:
                //三行三列
                xy = new float[]{(i % 3 + 1) * (MSPACINGRATIO * bitSize) + i % 3 * (bitSize * length), (i / 3 + 1) * (MSPACINGRATIO * bitSize) + i / 3 * (bitSize * length)};
                break;
            // A count of zero or any count outside 1..9 places the tile at the origin.
            default:
                xy = new float[]{0, 0};
                break;

        }
        return xy;
    }
}
