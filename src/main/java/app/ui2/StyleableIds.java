/*
 * Holds lookup tables as public static fields with no code around them: thirty-six index constants
 * equal to 0 through 35, then int arrays of literal values. None of the fields is final, so any
 * code can reassign a whole array or overwrite single entries, and every reader would then see the
 * change. Within each non-empty array the values are in ascending order. Several arrays repeat
 * values of others, or are exact copies of them. Each copy is a separate array object, so editing
 * one leaves the others unchanged.
 */
package app.ui2;

/**
 * R$styleable相关ID
 */
public abstract class StyleableIds {
    /**
     * Each index constant equals its own suffix, and attrIndexBase is 0. The 36 constants
     * therefore cover exactly the positions of the 36-entry styleableAttrs array. For example,
     * attrIndex35 selects its last element.
     */
    public static int attrIndexBase = 0;
    public static int attrIndex1 = 1;
    public static int attrIndex2 = 2;
    public static int attrIndex3 = 3;
    public static int attrIndex4 = 4;
    public static int attrIndex5 = 5;
    public static int attrIndex6 = 6;
    public static int attrIndex7 = 7;
    public static int attrIndex8 = 8;
    public static int attrIndex9 = 9;
    public static int attrIndex10 = 10;
    public static int attrIndex11 = 11;
    public static int attrIndex12 = 12;
    public static int attrIndex13 = 13;
    public static int attrIndex14 = 14;
    public static int attrIndex15 = 15;
    public static int attrIndex16 = 16;
    public static int attrIndex17 = 17;
    public static int attrIndex18 = 18;
    public static int attrIndex19 = 19;
    public static int attrIndex20 = 20;
    public static int attrIndex21 = 21;
    public static int attrIndex22 = 22;
    public static int attrIndex23 = 23;
    public static int attrIndex24 = 24;
    public static int attrIndex25 = 25;
    public static int attrIndex26 = 26;
    public static int attrIndex27 = 27;
    public static int attrIndex28 = 28;
    public static int attrIndex29 = 29;
    public static int attrIndex30 = 30;
    public static int attrIndex31 = 31;
    public static int attrIndex32 = 32;
    public static int attrIndex33 = 33;
    public static int attrIndex34 = 34;
    public static int attrIndex35 = 35;

    /**
     * 29 entries. Five of them (2130968657, 2130968664, 2130969237, 2130969952, 2130970132) also
     * appear in styleableSpinnerA. The six consecutive values 2130968943 to 2130968948 recur in
     * styleableExtraJ.
     */
    public static int[] styleableMain = {
            2130968657, 2130968664, 2130968665, 2130968943, 2130968944, 2130968945, 2130968946,
            2130968947, 2130968948, 2130968997, 2130969039, 2130969040, 2130969080, 2130969237, 2130969245, 2130969256,
            2130969257, 2130969265, 2130969298, 2130969328, 2130969480, 2130969637, 2130969742, 2130969750, 2130969751,
            2130969947, 2130969952, 2130970114, 2130970132
    };

    /**
     * One-entry array whose value is also the first entry of styleableSingleL.
     */
    public static int[] styleableSwitchA = {
            16842931
    };
    /**
     * One-entry array whose single value appears in no other table here.
     */
    public static int[] styleableSwitchB = {
            16843071
    };
    /**
     * Zero-length array: its length is 0, and reading any index from it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] styleableEmpty = {};

    /**
     * Six entries, five of which also occur in styleableMain; 2130968832 is the one that does not.
     */
    public static int[] styleableSpinnerA = {
            2130968657, 2130968664, 2130968832, 2130969237, 2130969952, 2130970132
    };

    public static int[] styleableSpinnerB = {
            2130969108, 2130969306
    };

    /**
     * Eight entries; its first value, 16842994, also appears in styleableExtraM.
     */
    public static int[] styleableCompoundA = {
            16842994, 2130968741, 2130968744, 2130969467, 2130969468, 2130969632, 2130969871,
            2130969891
    };

    /**
     * Holds the same six values in the same order as styleableExtraF, as an independent array.
     */
    public static int[] styleableCompoundB = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Two entries. The second, 16843161, is also the only value of styleableExtraG and the first
     * value of styleableCompoundD.
     */
    public static int[] styleableCompoundC = {
            16842960, 16843161
    };

    public static int[] styleableCompoundD = {
            16843161, 16843849, 16843850, 16843851
    };

    public static int[] styleableCompoundE = {
            16843033, 2130969913, 2130970111, 2130970112
    };

    public static int[] styleableCompoundF = {
            16843074, 2130970102, 2130970103, 2130970104
    };

    /**
     * Seven entries. Its first value, 16842804, also leads styleableCompoundH and styleableExtraD.
     */
    public static int[] styleableCompoundG = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * 22 entries. Its last four values (2130969200, 2130969210, 2130969998, 2130970071) are also
     * the last four of styleableExtraI.
     */
    public static int[] styleableCompoundH = {
            16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130969059,
            2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969067, 2130969084, 2130969158,
            2130969200, 2130969210, 2130969368, 2130969460, 2130969998, 2130970071
    };

    /**
     * Largest table, with 127 entries. The two smaller values come first, followed by long runs of
     * consecutive values such as 2130968578 to 2130968590.
     */
    public static int[] styleableLarge = {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615,
            2130968619, 2130968620, 2130968621, 2130968622, 2130968647, 2130968713, 2130968733, 2130968734, 2130968735,
            2130968736, 2130968737, 2130968747, 2130968748, 2130968777, 2130968788, 2130968850, 2130968851, 2130968852,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968885, 2130968887, 2130968909, 2130968959, 2130969036,
            2130969037, 2130969038, 2130969045, 2130969050, 2130969072, 2130969073, 2130969077, 2130969078, 2130969079,
            2130969256, 2130969285, 2130969463, 2130969464, 2130969465, 2130969466, 2130969469, 2130969470, 2130969471,
            2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969714, 2130969715, 2130969716,
            2130969741, 2130969743, 2130969765, 2130969768, 2130969769, 2130969770, 2130969826, 2130969827, 2130969828,
            2130969829, 2130969904, 2130969905, 2130969963, 2130970033, 2130970035, 2130970036, 2130970037, 2130970039,
            2130970040, 2130970041, 2130970042, 2130970058, 2130970059, 2130970137, 2130970138, 2130970140, 2130970141,
            2130970196, 2130970217, 2130970218, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224,
            2130970225, 2130970226
    };

    /**
     * One-entry table.
     */
    public static int[] styleableSingleA = {
            2130968625
    };

    public static int[] styleableSingleB = {
            16843173, 16843551, 16844359, 2130968626, 2130969360
    };

    public static int[] styleableSingleC = {
            16843015, 2130968738, 2130968749, 2130968750
    };

    public static int[] styleableSingleD = {
            2130968639, 2130968640, 2130968686, 2130968849, 2130969063, 2130969218, 2130969903,
            2130970083
    };

    /**
     * Eight consecutive values from 2130969201 to 2130969208. Adjacent values 2130969199 and
     * 2130969209 to 2130969211 sit in styleableSingleF.
     */
    public static int[] styleableSingleE = {
            2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969208
    };

    public static int[] styleableSingleF = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969199, 2130969209, 2130969210,
            2130969211, 2130970182
    };

    /**
     * Three entries. styleableSingleH below is this array without its middle value, 16842960.
     */
    public static int[] styleableSingleG = {
            16842755, 16842960, 16842961
    };
    public static int[] styleableSingleH = {
            16842755, 16842961
    };
    /**
     * Twelve entries, in two ascending runs.
     */
    public static int[] styleableSingleI = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };

    public static int[] styleableSingleJ = {
            16843173, 16844052
    };

    public static int[] styleableSingleK = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969040, 2130969048, 2130969557,
            2130969866
    };

    public static int[] styleableSingleL = {
            16842931, 16842996, 16842997, 16843137
    };

    public static int[] styleableSingleM = {
            16843436, 16843437
    };

    /**
     * Six entries. Its first five also occur in styleableSingleO, but its last, 16843232, does
     * not.
     */
    public static int[] styleableSingleN = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * 23 entries, including the first five values of styleableSingleN.
     */
    public static int[] styleableSingleO = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968942,
            2130969277, 2130969278, 2130969689, 2130969859, 2130970143
    };

    public static int[] styleableSingleP = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969747,
            2130969940
    };

    /**
     * 36 consecutive values from 2130969646 to 2130969681, one per index constant. attrIndexBase
     * gives 2130969646, attrIndex10 gives 2130969656 and attrIndex35 gives 2130969681.
     */
    public static int[] styleableAttrs = {
            2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652,
            2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661,
            2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670,
            2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679,
            2130969680, 2130969681
    };
    public static int[] styleableExtraA = {
            16843126, 16843465, 2130969700
    };
    public static int[] styleableExtraB = {
            2130969925
    };
    public static int[] styleableExtraC = {
            2130969703, 2130969710
    };
    /**
     * 29 entries, opening with the same value as styleableCompoundG and styleableCompoundH.
     */
    public static int[] styleableExtraD = {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630,
            2130968631, 2130968648, 2130968656, 2130968666, 2130968825, 2130968914, 2130969028, 2130969220, 2130969235,
            2130969244, 2130969280, 2130969370, 2130969761, 2130969762, 2130969823, 2130969824, 2130969825, 2130969946,
            2130969958, 2130970188, 2130970202
    };
    public static int[] styleableExtraE = {
            16842930, 16843126, 16843131, 16843362, 2130969742
    };
    /**
     * Same six values, in the same order, as styleableCompoundB.
     */
    public static int[] styleableExtraF = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static int[] styleableExtraG = {
            16843161
    };
    public static int[] styleableExtraH = {
            16843044, 16843045, 16843074, 2130969870, 2130969906, 2130969961, 2130969962, 2130969964,
            2130970094, 2130970095, 2130970096, 2130970149, 2130970171, 2130970172
    };
    /**
     * Sixteen entries. The four largest match the tail of styleableCompoundH.
     */
    public static int[] styleableExtraI = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969200, 2130969210, 2130969998, 2130970071
    };
    /**
     * Thirty entries. It shares the run 2130968943 to 2130968948 and several later values with
     * styleableMain.
     */
    public static int[] styleableExtraJ = {
            16842927, 16843072, 2130968739, 2130968834, 2130968835, 2130968943, 2130968944,
            2130968945, 2130968946, 2130968947, 2130968948, 2130969480, 2130969482, 2130969547, 2130969558, 2130969634,
            2130969635, 2130969742, 2130969947, 2130969950, 2130969951, 2130970114, 2130970118, 2130970119, 2130970120,
            2130970121, 2130970122, 2130970123, 2130970127, 2130970129
    };
    public static int[] styleableExtraK = {
            16842752, 16842970, 2130969705, 2130969708, 2130970082
    };
    public static int[] styleableExtraL = {
            16842964, 2130968666, 2130968667
    };
    /**
     * Three entries; 16842960 also appears in styleableCompoundC, styleableSingleG,
     * styleableSingleN and styleableSingleO.
     */
    public static int[] styleableExtraM = {
            16842960, 16842994, 16842995
    };
}
