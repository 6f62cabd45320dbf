/*
 * Holds a fixed catalogue of frame tables, each an int[][] whose rows have nine columns, and wraps
 * every table in a FrameSet inside profileList so that a table is picked by its position in that
 * array. All tables are static and are built once, when the class is initialised. The constructor
 * then hands that prebuilt array to the inherited elements field, so no table work happens per
 * instance. Index N in profileList holds the FrameSet for profileTableNN, from 0 through 108, and
 * callers that index elements rely on that match.
 */
package com.peltatra.SmartRoom01.layout;

/**
 * Adds only the constructor below to what ElementArray provides; everything else is static data.
 * The first table, profileTable00, reads four 24x24 cells side by side at y=0 (x = 0, 24, 48, 72,
 * each starting where the previous one ends), and it is the only table whose fifth column is 200.
 */
public class ProfileTables extends ElementArray {

    // each row: source x, y, width and height in the atlas, followed by further frame parameters

    static final int[][] profileTable00 = {
            { 0, 0, 24, 24, 200, 0, 0, 1, 0},
            {24, 0, 24, 24, 200, 0, 0, 1, 0},
            {48, 0, 24, 24, 200, 0, 0, 1, 0},
            {72, 0, 24, 24, 200, 0, 0, 1, 0},
    };

    /**
     * Nineteen rows that mix three source sizes: 24x24 cells from the row at y=48 (x = 0, 24, 48,
     * 72 used twice, 96, 120, 144), a 16x12 cell always read from (0,216), and an 8x6 cell always
     * read from (0,232). Unlike the single-cell tables, the fifth column switches between 80 and
     * 120 (rows five and six use 120), the sixth and seventh columns carry non-zero pairs such as
     * (6,-3) or (0,-14), and the eighth column ranges from 1 to 3, so these rows do not follow the
     * uniform template used later.
     */
    static final int[][] profileTable01 = {
            {  0, 48, 24, 24,  80, 0, 0, 2, 0},
            {  0,216, 16, 12,  80, 6,-3, 1, 0},
            {  0,216, 16, 12,  80, 6,-8, 2, 0},
            { 24, 48, 24, 24,  80, 0, 0, 1, 0},
            {  0,216, 16, 12, 120, 6,-9, 2, 0},
            { 48, 48, 24, 24, 120, 0, 0, 1, 0},
            {  0,232, 8,   6,  80, 0, 4, 3, 0},
            { 72, 48, 24, 24,  80, 0,-14,2, 0},
            {  0,216, 16, 12,  80, 3,-30,1, 0},
            {  0,232, 8,   6,  80, 0, 4, 3, 0},
            { 72, 48, 24, 24,  80, 0,-15,2, 0},
            {  0,216, 16, 12,  80, 3,-31,1, 0},
            {  0,232, 8,   6,  80, 0, 4, 3, 0},
            {  0,216, 16, 12,  80, 3,-27,2, 0},
            { 96, 48, 24, 24,  80, 0,-11,1, 0},
            {  0,232, 8,   6,  80, 0, 4, 2, 0},
            {120, 48, 24, 24,  80, 0,-9, 1, 0},
            {  0,232, 8,   6,  80, 0, 4, 2, 0},
            {144, 48, 24, 24,  80, 0,-8, 1, 0},
    };

    /**
     * Two rows: the second starts at (47,145), 25 pixels left of and one below the first at
     * (72,144), carries -16 and -2 in the sixth and seventh columns where the first has zeros, and
     * has 1 in the eighth column where the first has 2.
     */
    static final int[][] profileTable02 = {
            { 72,   144, 24, 24, 83, 0, 0, 2, 0},
            {47,    145, 24, 24, 83, -16, -2, 1, 0},
    };

    /**
     * From here through profileTable36, each table has exactly one row, and its last five columns
     * are 83, 0, 0, 1, 0, so only the first four columns tell these tables apart; a new
     * single-cell table can copy that pattern.
     */
    static final int[][] profileTable03 = {
            {     1,   0,  92, 90,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable04 = {
            {    94,   0,  76, 68,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable05 = {
            {     0,  88,  86, 78,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable06 = {
            {   136, 136, 120,120,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable07 = {
            {   179,  0,  36, 36,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable08 = {
            {   219,  0, 176, 128,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable09 = {
            {   425, 1,  74, 84,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable10 = {
            {   421, 94,  74, 80,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable11 = {
            {   318, 126,  88, 72,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable12 = {
            {   304,  612, 146,254,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable13 = {
            {   442, 188,  62, 54,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable14 = {
            {     0,  984, 40,40,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable15 = {
            {   508, 2,  96, 80,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable16 = {
            {   614, 0,  104, 70,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable17 = {
            {   712, 2,  128, 120,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable18 = {
            {   517, 88,  52, 42,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable19 = {
            {   840, 3,  94, 100,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable20 = {
            {   595, 93, 40, 40,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable21 = {
            {   650, 87,  58, 54,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable22 = {
            {   587, 152, 54, 54,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable23 = {
            {   518, 151, 52, 58,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable24 = {
            {   653, 163, 52, 52,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable25 = {
            {   924, 290, 54, 44,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable26 = {
            {   587, 223, 54, 58,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable27 = {
            {   649, 233, 64, 46,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable28 = {
            {   714, 132, 64, 52,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable29 = {
            {   718, 186, 56, 72,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable30 = {
            {   288, 198,122,100,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable31 = {
            {     0,  399,  68, 42,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable32 = {
            {     6,  506, 206,102,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable33 = {
            {   226,  506, 170,100,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable34 = {
            {   772, 124, 116, 58,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable35 = {
            {   891, 123,  58, 64,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable36 = {
            {    80, 294, 336,126,  83,  0,  0, 1, 0},
    };
    /**
     * Four 50x50 cells on the row at y=450 with x = 0, 53, 106, 159: each start is 53 past the
     * previous one, so a 3-pixel gap (50 wide plus 3) separates neighbouring cells.
     */
    static final int[][] profileTable37 = {
            {    0, 450,  50, 50,  83,  0,  0, 1, 0},
            {    53, 450,  50, 50,  83,  0,  0, 1, 0},
            {  106, 450,  50, 50,  83,  0,  0, 1, 0},
            {  159, 450,  50, 50,  83,  0,  0, 1, 0},
    };

    /**
     * Holds the same four rows as profileTable37, value for value, but as a separate array, so
     * changing one table's rows leaves the other as it is.
     */
    static final int[][] profileTable38 = {
            {   0, 450,  50, 50,  83,  0,  0, 1, 0},
            { 53,  450,  50, 50,  83,  0,  0, 1, 0},
            {106,  450,  50, 50,  83,  0,  0, 1, 0},
            {159,  450,  50, 50,  83,  0,  0, 1, 0},
    };
    /**
     * Declared with no rows, so profileList[39] wraps a zero-length array, and index 39 carries no
     * frame data, unlike its neighbours.
     */
    static final int[][] profileTable39 = {
    };


    /**
     * Tables 40 to 49 each hold one 24x24 cell on the row at y=998, with x = 773, 797, 823, 848,
     * 872, 898, 923, 948, 973, 998. The steps between starts are 24, 26, 25, 24, 26, 25, 25, 25,
     * 25, so the cells do not sit on an even grid, and each x has to be edited on its own; the
     * last cell ends at 998+24 = 1022.
     */
    static final int[][] profileTable40 = {
            { 773, 998,24,24, 83, 0, 0, 1, 0},
    };
    static final int[][] profileTable41 = {
            { 797, 998,24,24, 83, 0, 0, 1, 0},
    };
    static final int[][] profileTable42 = {
            { 823, 998,24,24, 83, 0, 0, 1, 0},
    };
    static final int[][] profileTable43 = {
            { 848, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    static final int[][] profileTable44 = {
            { 872, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    static final int[][] profileTable45 = {
            { 898, 998,24,24, 83, 0, 0, 1, 0},
    };

    static final int[][] profileTable46 = {
            { 923, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    static final int[][] profileTable47 = {
            { 948, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    static final int[][] profileTable48 = {
            { 973, 998,24,24, 83, 0, 0, 1, 0},
    };

    static final int[][] profileTable49 = {
            { 998, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    /**
     * Tables 50 to 59 repeat tables 40 to 49 row for row, so for k from 0 to 9, profileList[50 +
     * k] and profileList[40 + k] describe the same cell while staying separate arrays and separate
     * FrameSet objects.
     */
    static final int[][] profileTable50 = {
            { 773, 998,24,24, 83, 0, 0, 1, 0},
    };
    static final int[][] profileTable51 = {
            { 797, 998,24,24, 83, 0, 0, 1, 0},
    };
    static final int[][] profileTable52 = {
            { 823, 998,24,24, 83, 0, 0, 1, 0},
    };
    static final int[][] profileTable53 = {
            { 848, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    static final int[][] profileTable54 = {
            { 872, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    static final int[][] profileTable55 = {
            { 898, 998,24,24, 83, 0, 0, 1, 0},
    };

    static final int[][] profileTable56 = {
            { 923, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    static final int[][] profileTable57 = {
            { 948, 998,24,24, 83, 0, 0, 1, 0},
    };
    
    static final int[][] profileTable58 = {
            { 973, 998,24,24, 83, 0, 0, 1, 0},
    };

    static final int[][] profileTable59 = {
            { 998, 998,24,24, 83, 0, 0, 1, 0},
    };

    /**
     * Tables 60 to 63 each hold one row, equal in order to rows 0 to 3 of profileTable37, so a
     * single cell of that four-cell strip can be chosen by index.
     */
    static final int[][] profileTable60 = {
            { 0, 450,  50, 50,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable61 = {
            { 53, 450,  50, 50,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable62 = {
            { 106, 450,  50, 50,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable63 = {
            { 159, 450,  50, 50,  83,  0,  0, 1, 0},
    };

    /**
     * The tables from here to profileTable87 go back to one row each with the 83, 0, 0, 1, 0
     * ending, while their cell sizes vary widely: for example, 172x190 here against 34x24 in
     * profileTable84.
     */
    static final int[][] profileTable64 = {
            { 772, 390,  172, 190,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable65 = {
            { 456, 610,  132, 164,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable66 = {
            { 600, 612,  110, 136,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable67 = {
            { 597, 292,  62, 48,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable68 = {
            { 663, 469,  94, 102,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable69 = {
            { 425, 371,  96, 80,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable70 = {
            { 524, 371,  90, 78,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable71 = {
            { 622, 374,  56, 40,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable72 = {
            { 396, 450,  124, 154,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable73 = {
            { 516, 450,  148, 152,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable74 = {
            { 778, 191,  60, 78,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable75 = {
            { 666, 296,  36, 42,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable76 = {
            { 706, 298,  32, 36,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable77 = {
            { 740, 294,  38, 40,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable78 = {
            { 778, 294,  42, 42,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable79 = {
            { 862, 212,  38, 34,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable80 = {
            { 730, 610,  152, 120,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable81 = {
            { 848, 288,  62,52,  83,  0,  0, 1, 0},
    };
    
    static final int[][] profileTable82 = {
            { 950, 20,  60, 56,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable83 = {
            { 12, 612,  152, 170,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable84 = {
            { 180, 624,  34,24,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable85 = {
            { 236, 622,  36,28,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable86 = {
            { 178, 650,  44,50,  83,  0,  0, 1, 0},
    };

    static final int[][] profileTable87 = {
            { 232, 656,  56,44,  83,  0,  0, 1, 0},
    };

    /**
     * Five 104x144 cells on the row at y=877 with x = 61, 167, 273, 379, 485. Each start is 106
     * past the previous one, which leaves a 2-pixel gap, and the last cell spans x 485 to 589.
     */
    static final int[][] profileTable88 = {
            { 61, 877,  104,144,  83,  0,  0, 1, 0},
            { 167, 877,  104,144,  83,  0,  0, 1, 0},
            { 273, 877,  104,144,  83,  0,  0, 1, 0},
            { 379, 877,  104,144,  83,  0,  0, 1, 0},
            { 485, 877,  104,144,  83,  0,  0, 1, 0},
    };
    /**
     * Holds only the first row of profileTable88, so index 89 gives that cell by itself.
     */
    static final int[][] profileTable89 = {
            { 61, 877,  104,144,  83,  0,  0, 1, 0},
    };

    /**
     * profileTable90 and profileTable91 are 58x34 cells stacked at y=866 and y=900, the second
     * starting exactly where the first ends (866+34 = 900); profileTable92 and profileTable93 sit
     * side by side at x=956 and x=990 in the same way (956+34 = 990).
     */
    static final int[][] profileTable90 = {
            { 966, 866,  58,34,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable91 = {
            { 966, 900,  58,34,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable92 = {
            { 956, 932,  34,64,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable93 = {
            { 990, 932,  34,64,  83,  0,  0, 1, 0},
    };

    /**
     * Tables 94 to 96 share the left edge x=801 but differ in y (950, 966, 918), width (96, 156,
     * 82) and height (14, 16, 14), so each cell must be read from its own row rather than derived
     * from a neighbour.
     */
    static final int[][] profileTable94 = {
            { 801, 950,  96,14,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable95 = {
            { 801, 966,  156,16,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable96 = {
            { 801, 918,  82,14,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable97 = {
            { 964, 842,  52,26,  83,  0,  0, 1, 0},
    };

    
    /**
     * Tables 98 to 107 are narrow 12-pixel-high cells on the row at y=938 that start at x=801,
     * with widths between 6 and 10. The starts advance unevenly: 801 plus width 10 gives 811,
     * which is where profileTable99 starts, but 811 plus 6 gives 817 while profileTable100 starts
     * at 819.
     */
    static final int[][] profileTable98 = {
            { 801, 938,  10,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable99 = {
            { 811, 938,  6,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable100 = {
            { 819, 938,  8,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable101 = {
            { 828, 938,  8,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable102 = {
            { 837, 938,  8,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable103 = {
            { 846, 938,  8,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable104 = {
            { 855, 938,  8,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable105 = {
            { 863, 938,  8,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable106 = {
            { 872, 938,  10,12,  83,  0,  0, 1, 0},
    };
    static final int[][] profileTable107 = {
            { 881, 938,  8,12,  83,  0,  0, 1, 0},
    };
    
    
    /**
     * The last table. profileList below names the tables in the same numeric order, so adding a
     * table means declaring it above the list and appending its FrameSet at the matching index.
     * Java initialises these static fields in the order they are written, and naming a table in
     * profileList ahead of its declaration is an illegal forward reference, so every declaration
     * must stay above the list.
     */
    static final int[][] profileTable108 = {
            { 720, 875,  222,28,  83,  0,  0, 1, 0},
    };

    /**
     * make elements array
     *
     */
    static final FrameSet[] profileList = {
        new FrameSet( profileTable00),
        new FrameSet( profileTable01),
        new FrameSet( profileTable02),
        new FrameSet( profileTable03),
            new FrameSet( profileTable04),
            new FrameSet( profileTable05),
            new FrameSet( profileTable06),
            new FrameSet( profileTable07),
            new FrameSet( profileTable08),
            new FrameSet( profileTable09),
            new FrameSet( profileTable10),
            new FrameSet( profileTable11),
            new FrameSet( profileTable12),
            new FrameSet( profileTable13),
            new FrameSet( profileTable14),
            new FrameSet( profileTable15),
            new FrameSet( profileTable16),
            new FrameSet( profileTable17),
            new FrameSet( profileTable18),
            new FrameSet( profileTable19),
            new FrameSet( profileTable20),
            new FrameSet( profileTable21),
            new FrameSet( profileTable22),
            new FrameSet( profileTable23),
            new FrameSet( profileTable24),
            new FrameSet( profileTable25),
            new FrameSet( profileTable26),
            new FrameSet( profileTable27),
            new FrameSet( profileTable28),
            new FrameSet( profileTable29),
            new FrameSet( profileTable30),
            new FrameSet( profileTable31),
            new FrameSet( profileTable32),
            new FrameSet( profileTable33),
            new FrameSet( profileTable34),
            new FrameSet( profileTable35),
            new FrameSet( profileTable36),
            new FrameSet( profileTable37),
            new FrameSet( profileTable38),
            new FrameSet( profileTable39),
            new FrameSet( profileTable40),
            new FrameSet( profileTable41),
            new FrameSet( profileTable42),
            new FrameSet( profileTable43),
            new FrameSet( profileTable44),
            new FrameSet( profileTable45),
            new FrameSet( profileTable46),
            new FrameSet( profileTable47),
            new FrameSet( profileTable48),
            new FrameSet( profileTable49),
            new FrameSet( profileTable50),
            new FrameSet( profileTable51),
            new FrameSet( profileTable52),
            new FrameSet( profileTable53),
            new FrameSet( profileTable54),
            new FrameSet( profileTable55),
            new FrameSet( profileTable56),
            new FrameSet( profileTable57),
            new FrameSet( profileTable58),
            new FrameSet( profileTable59),
            new FrameSet( profileTable60),
            new FrameSet( profileTable61),
            new FrameSet( profileTable62),
            new FrameSet( profileTable63),
            new FrameSet( profileTable64),
            new FrameSet( profileTable65),
            new FrameSet( profileTable66),
            new FrameSet( profileTable67),
            new FrameSet( profileTable68),
            new FrameSet( profileTable69),
            new FrameSet( profileTable70),
            new FrameSet( profileTable71),
            new FrameSet( profileTable72),
            new FrameSet( profileTable73),
            new FrameSet( profileTable74),
            new FrameSet( profileTable75),
            new FrameSet( profileTable76),
            new FrameSet( profileTable77),
            new FrameSet( profileTable78),
            new FrameSet( profileTable79),
            new FrameSet( profileTable80),
            new FrameSet( profileTable81),
            new FrameSet( profileTable82),
            new FrameSet( profileTable83),
            new FrameSet( profileTable84),
            new FrameSet( profileTable85),
            new FrameSet( profileTable86),
            new FrameSet( profileTable87),
            new FrameSet( profileTable88),
            new FrameSet( profileTable89),
            new FrameSet( profileTable90),
            new FrameSet( profileTable91),
            new FrameSet( profileTable92),
            new FrameSet( profileTable93),
            new FrameSet( profileTable94),
            new FrameSet( profileTable95),
            new FrameSet( profileTable96),
            new FrameSet( profileTable97),
            new FrameSet( profileTable98),
            new FrameSet( profileTable99),
            new FrameSet( profileTable100),
            new FrameSet( profileTable101),
            new FrameSet( profileTable102),
            new FrameSet( profileTable103),
            new FrameSet( profileTable104),
            new FrameSet( profileTable105),
            new FrameSet( profileTable106),
            new FrameSet( profileTable107),
            new FrameSet( profileTable108),
    };

    /**
     * constructor
     *
     */
    public ProfileTables() {
        // Assigns the static array itself, not a copy, so every ProfileTables instance shares the
        // same 109 FrameSet objects, and a change made through one instance's elements shows
        // through all the others.
        elements = profileList;
    }
}
