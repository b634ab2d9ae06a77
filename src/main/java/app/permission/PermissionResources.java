/*
 * Holds fixed int constants in nested holder classes; nothing here runs, and each value is a
 * literal, not computed from another. AttrRes2 adds int arrays whose entries repeat many
 * ResourceTypeRes values by literal copy, plus small int constants that count up from zero.
 * Because the arrays copy values rather than reference fields, changing a ResourceTypeRes constant
 * does not change any matching array entry. Both places have to be edited together.
 */
package app.permission;

public final class PermissionResources {

    public static final class StyleRes {
        public static final int a = 2131886080;
    }

    /**
     * Constants a through i run without gaps from 2131689803 to 2131689811. j stands apart at
     * 2131689852, so adding a constant between i and j takes a value that is not in the run.
     */
    public static final class StringRes {
        public static final int a = 2131689803;
        public static final int b = 2131689804;
        public static final int c = 2131689805;
        public static final int d = 2131689806;
        public static final int e = 2131689807;
        public static final int f = 2131689808;
        public static final int g = 2131689809;
        public static final int h = 2131689810;
        public static final int i = 2131689811;
        public static final int j = 2131689852;
    }

    /**
     * Several of these values reappear inside the AttrRes2 arrays: k and r form array a, l to q
     * follow the first entry of d, c to h form l, and b, i and j appear in s.
     */
    public static final class ResourceTypeRes {
        public static final int a = 2130968762;
        public static final int b = 2130968830;
        public static final int c = 2130968832;
        public static final int d = 2130968833;
        public static final int e = 2130968834;
        public static final int f = 2130968835;
        public static final int g = 2130968836;
        public static final int h = 2130968837;
        public static final int i = 2130968838;
        public static final int j = 2130968840;
        public static final int k = 2130968902;
        public static final int l = 2130968908;
        public static final int m = 2130968909;
        public static final int n = 2130968912;
        public static final int o = 2130968915;
        public static final int p = 2130968916;
        public static final int q = 2130968917;
        public static final int r = 2130969125;
    }

    public static final class LayoutRes {
        public static final int a = 2131493746;
        public static final int b = 2131493747;
        public static final int c = 2131493754;
        public static final int d = 2131493755;
        public static final int e = 2131493759;
        public static final int f = 2131493760;
    }

    /**
     * a through d are four consecutive values. e onward jumps to a separate, gapped group.
     */
    public static final class IdRes {
        public static final int a = 2131755233;
        public static final int b = 2131755234;
        public static final int c = 2131755235;
        public static final int d = 2131755236;

        public static final int e = 2131755317;
        public static final int f = 2131755318;
        public static final int g = 2131755320;
        public static final int h = 2131755323;
        public static final int i = 2131755325;
        public static final int j = 2131755496;
        public static final int k = 2131755497;
        public static final int l = 2131755544;
    }

    /**
     * All twelve constants, a through l, are consecutive, from 2131230854 to 2131230865.
     */
    public static final class ColorRes {
        public static final int a = 2131230854;
        public static final int b = 2131230855;
        public static final int c = 2131230856;
        public static final int d = 2131230857;
        public static final int e = 2131230858;
        public static final int f = 2131230859;
        public static final int g = 2131230860;
        public static final int h = 2131230861;
        public static final int i = 2131230862;
        public static final int j = 2131230863;
        public static final int k = 2131230864;
        public static final int l = 2131230865;
    }

    public static final class DrawableRes {
        public static final int a = 2131361807;
    }

    /**
     * a through e form one consecutive block of five, 2131165267 to 2131165271.
     */
    public static final class DimenRes {
        public static final int a = 2131165267;
        public static final int b = 2131165268;
        public static final int c = 2131165269;
        public static final int d = 2131165270;
        public static final int e = 2131165271;

        /**
         * f through t form a second block of fifteen consecutive values, 2131165400 to 2131165414.
         */
        public static final int f = 2131165400;
        public static final int g = 2131165401;
        public static final int h = 2131165402;
        public static final int i = 2131165403;
        public static final int j = 2131165404;
        public static final int k = 2131165405;
        public static final int l = 2131165406;
        public static final int m = 2131165407;
        public static final int n = 2131165408;
        public static final int o = 2131165409;
        public static final int p = 2131165410;
        public static final int q = 2131165411;
        public static final int r = 2131165412;
        public static final int s = 2131165413;
        public static final int t = 2131165414;
    }

    public static final class BoolRes {
        public static final int a = 2131034112;
    }

    /**
     * Holds four int arrays and four groups of index-like ints. Every array entry that appears in
     * ResourceTypeRes is a copied literal, so its order and value have to be kept in step by hand.
     */
    public static final class AttrRes2 {
        /**
         * Two entries, equal to ResourceTypeRes k and r in that order.
         */
        public static final int[] a = {
                2130968902, 2130969125,
        };

        /**
         * Seven entries. The first matches no constant in this class, and the other six equal
         * ResourceTypeRes l, m, n, o, p and q in order.
         */
        public static final int[] d = {
                16842931, 2130968908, 2130968909, 2130968912, 2130968915, 2130968916, 2130968917,
        };
        /**
         * b and c take the values 0 and 1.
         */
        public static final int b = 0, c = 1;

        /**
         * Six entries, equal to ResourceTypeRes c, d, e, f, g and h in order.
         */
        public static final int[] l = {
                2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837,
        };
        /**
         * e through k count from 0 to 6, seven values in all.
         */
        public static final int e = 0, f = 1, g = 2, h = 3, i = 4, j = 5, k = 6;

        /**
         * Ten entries. ResourceTypeRes b, i and j appear at positions 5, 6 and 8. The other seven
         * match no constant in this class.
         */
        public static final int[] s = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130968830, 2130968838, 2130968839, 2130968840, 2130969251,
        };
        /**
         * m through r count from 0 to 5.
         */
        public static final int m = 0, n = 1, o = 2, p = 3, q = 4, r = 5;

        /**
         * t through C count from 0 to 9, ten values, which matches the ten entries of s.
         */
        public static final int t = 0;
        public static final int u = 1;
        public static final int v = 2;
        public static final int w = 3;
        public static final int x = 4;
        public static final int y = 5;
        public static final int z = 6;
        public static final int A = 7;
        public static final int B = 8;
        public static final int C = 9;
    }

    public static final class ViewIdRes {
        public static final int a = 2131296285;
        public static final int b = 2131296287;
        public static final int c = 2131296288;
        public static final int d = 2131296294;
        public static final int e = 2131296295;
        public static final int f = 2131296491;
        public static final int g = 2131296590;
        public static final int h = 2131296616;
        public static final int i = 2131296931;
        public static final int j = 2131297910;
        public static final int k = 2131298019;
        public static final int l = 2131298276;
        public static final int m = 2131298277;
        public static final int n = 2131298297;
        public static final int o = 2131298305;
        public static final int p = 2131300322;
        public static final int q = 2131300327;
        public static final int r = 2131300328;
        public static final int s = 2131300597;
        public static final int t = 2131300598;
        public static final int u = 2131300599;
        public static final int v = 2131300600;
        public static final int w = 2131300601;
        public static final int x = 2131301168;
        public static final int y = 2131301171;
        public static final int z = 2131301172;
        public static final int A = 2131301522;
        public static final int B = 2131301551;
        public static final int C = 2131301619;
        public static final int D = 2131301621;
        public static final int E = 2131301642;
        public static final int F = 2131301656;
        public static final int G = 2131301669;
    }

    public static final class AnimRes {
        public static final int a = 2131099823;
        public static final int b = 2131099824;
        public static final int c = 2131099854;
        public static final int d = 2131099864;
    }

}
