/*
 * Gives names to a fixed set of int values so callers can use a field instead of a literal. Each
 * value equals 2131361792 plus the number in the field's name, so distinct names also give
 * distinct values. Every field is a static final int with a constant initializer, so javac copies
 * the value into each class that reads it, and the field can serve as a switch case label. After a
 * value changes, those readers must be recompiled to see it. The class holds no mutable state and
 * needs no call order.
 */
package app.ids;

/**
 * Abstract, so new ViewIds() does not compile; every member is static and is read through the
 * class name.
 */
public abstract class ViewIds {
    /**
     * Worked example of the naming rule: 2131361792 + 281 = 2131362073.
     */
    public static final int viewEntry281 = 2131362073;
    public static final int viewEntry841 = 2131362633;
    public static final int viewEntry1180 = 2131362972;
    public static final int viewEntry299 = 2131362091;
    public static final int viewEntry856 = 2131362648;
    /**
     * Declaration order is not sorted by value and has no effect, since no constant here refers to
     * another; 1185 still gives 2131362977.
     */
    public static final int viewEntry1185 = 2131362977;
    public static final int viewEntry314 = 2131362106;
    public static final int viewEntry873 = 2131362665;
    public static final int viewEntry1186 = 2131362978;
    public static final int viewEntry358 = 2131362150;
    public static final int viewEntry874 = 2131362666;
    public static final int viewEntry1190 = 2131362982;
    public static final int viewEntry386 = 2131362178;
    public static final int viewEntry902 = 2131362694;
    /**
     * Largest value in the class: 2131361792 + 1213 = 2131363005.
     */
    public static final int viewEntry1213 = 2131363005;
    public static final int viewEntry420 = 2131362212;
    public static final int viewEntry956 = 2131362748;
    /**
     * Gaps in the name numbers carry over to the values: 431 and 432 sit one apart, while 435
     * lands three further on at 2131362227.
     */
    public static final int viewEntry431 = 2131362223;
    public static final int viewEntry979 = 2131362771;
    public static final int viewEntry432 = 2131362224;
    public static final int viewEntry980 = 2131362772;
    public static final int viewEntry435 = 2131362227;
    public static final int viewEntry981 = 2131362773;
    public static final int viewEntry439 = 2131362231;
    public static final int viewEntry982 = 2131362774;
    public static final int viewEntry440 = 2131362232;
    public static final int viewEntry986 = 2131362778;
    public static final int viewEntry442 = 2131362234;
    public static final int viewEntry997 = 2131362789;
    public static final int viewEntry443 = 2131362235;
    /**
     * Crossing 1000 changes nothing: 1002 still maps to 2131362794, the same offset used for
     * smaller numbers.
     */
    public static final int viewEntry1002 = 2131362794;
    public static final int viewEntry452 = 2131362244;
    public static final int viewEntry1004 = 2131362796;
    public static final int viewEntry454 = 2131362246;
    public static final int viewEntry1005 = 2131362797;
    public static final int viewEntry458 = 2131362250;
    public static final int viewEntry1006 = 2131362798;
    public static final int viewEntry469 = 2131362261;
    public static final int viewEntry1007 = 2131362799;
    public static final int viewEntry470 = 2131362262;
    public static final int viewEntry1022 = 2131362814;
    public static final int viewEntry476 = 2131362268;
    public static final int viewEntry1026 = 2131362818;
    public static final int viewEntry477 = 2131362269;
    public static final int viewEntry1030 = 2131362822;
    public static final int viewEntry478 = 2131362270;
    public static final int viewEntry1035 = 2131362827;
    public static final int viewEntry481 = 2131362273;
    /**
     * Adjacent name numbers give adjacent values, so 1035 and 1037 map to 2131362827 and
     * 2131362829.
     */
    public static final int viewEntry1037 = 2131362829;
    public static final int viewEntry483 = 2131362275;
    public static final int viewEntry1062 = 2131362854;
    public static final int viewEntry489 = 2131362281;
    public static final int viewEntry1063 = 2131362855;
    public static final int viewEntry503 = 2131362295;
    public static final int viewEntry1073 = 2131362865;
    public static final int viewEntry505 = 2131362297;
    public static final int viewEntry1075 = 2131362867;
    /**
     * Smallest value here, 2131361792 + 34 = 2131361826, declared in the middle of the list
     * between larger ones.
     */
    public static final int viewEntry34 = 2131361826;
    public static final int viewEntry508 = 2131362300;
    public static final int viewEntry1076 = 2131362868;
    public static final int viewEntry92 = 2131361884;
    public static final int viewEntry527 = 2131362319;
    public static final int viewEntry1077 = 2131362869;
    public static final int viewEntry109 = 2131361901;
    /**
     * The names 546, 547 and 548 are consecutive, so their values run 2131362338, 2131362339,
     * 2131362340.
     */
    public static final int viewEntry546 = 2131362338;
    public static final int viewEntry1078 = 2131362870;
    public static final int viewEntry122 = 2131361914;
    public static final int viewEntry547 = 2131362339;
    public static final int viewEntry1079 = 2131362871;
    public static final int viewEntry146 = 2131361938;
    public static final int viewEntry548 = 2131362340;
    public static final int viewEntry1084 = 2131362876;
    public static final int viewEntry147 = 2131361939;
    public static final int viewEntry551 = 2131362343;
    public static final int viewEntry1085 = 2131362877;
    public static final int viewEntry153 = 2131361945;
    public static final int viewEntry553 = 2131362345;
    public static final int viewEntry1086 = 2131362878;
    public static final int viewEntry156 = 2131361948;
    public static final int viewEntry560 = 2131362352;
    public static final int viewEntry1088 = 2131362880;
    public static final int viewEntry160 = 2131361952;
    public static final int viewEntry561 = 2131362353;
    public static final int viewEntry1091 = 2131362883;
    public static final int viewEntry162 = 2131361954;
    public static final int viewEntry562 = 2131362354;
    /**
     * The names 1100 through 1103 are consecutive, so their values run from 2131362892 through
     * 2131362895 without a gap.
     */
    public static final int viewEntry1100 = 2131362892;
    public static final int viewEntry168 = 2131361960;
    public static final int viewEntry568 = 2131362360;
    public static final int viewEntry1101 = 2131362893;
    public static final int viewEntry173 = 2131361965;
    public static final int viewEntry585 = 2131362377;
    public static final int viewEntry1102 = 2131362894;
    public static final int viewEntry174 = 2131361966;
    public static final int viewEntry592 = 2131362384;
    public static final int viewEntry1103 = 2131362895;
    public static final int viewEntry177 = 2131361969;
    public static final int viewEntry595 = 2131362387;
    public static final int viewEntry1105 = 2131362897;
    public static final int viewEntry178 = 2131361970;
    public static final int viewEntry596 = 2131362388;
    public static final int viewEntry1113 = 2131362905;
    public static final int viewEntry180 = 2131361972;
    public static final int viewEntry598 = 2131362390;
    public static final int viewEntry1114 = 2131362906;
    public static final int viewEntry181 = 2131361973;
    public static final int viewEntry599 = 2131362391;
    public static final int viewEntry1124 = 2131362916;
    public static final int viewEntry186 = 2131361978;
    public static final int viewEntry624 = 2131362416;
    public static final int viewEntry1129 = 2131362921;
    public static final int viewEntry187 = 2131361979;
    /**
     * The jump from 624 to 716 in the names reappears as the 92 between 2131362416 and 2131362508.
     */
    public static final int viewEntry716 = 2131362508;
    public static final int viewEntry1130 = 2131362922;
    public static final int viewEntry189 = 2131361981;
    public static final int viewEntry771 = 2131362563;
    public static final int viewEntry1131 = 2131362923;
    public static final int viewEntry193 = 2131361985;
    public static final int viewEntry773 = 2131362565;
    public static final int viewEntry1136 = 2131362928;
    public static final int viewEntry195 = 2131361987;
    /**
     * The names 782 to 785 form one run, giving the four consecutive values 2131362574 to
     * 2131362577.
     */
    public static final int viewEntry782 = 2131362574;
    public static final int viewEntry1144 = 2131362936;
    public static final int viewEntry213 = 2131362005;
    public static final int viewEntry783 = 2131362575;
    public static final int viewEntry1145 = 2131362937;
    public static final int viewEntry222 = 2131362014;
    public static final int viewEntry784 = 2131362576;
    public static final int viewEntry1146 = 2131362938;
    public static final int viewEntry223 = 2131362015;
    public static final int viewEntry785 = 2131362577;
    public static final int viewEntry1152 = 2131362944;
    public static final int viewEntry231 = 2131362023;
    public static final int viewEntry789 = 2131362581;
    /**
     * Final entry: 1178 maps to 2131362970, two below viewEntry1180 near the top, because their
     * name numbers differ by two.
     */
    public static final int viewEntry1178 = 2131362970;
}
