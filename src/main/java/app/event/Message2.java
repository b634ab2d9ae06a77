/*
 * A plain mutable holder for one message: an int type, normally one of the CODE_ constants, plus
 * optional slots for an int subtype, ints flags and extra, a boolean, a double ratio, an Object
 * payload, three strings and a list. Each constructor fills a different subset of those slots and
 * leaves the rest at Java defaults (0, 0.0, false, null). A second set of accessors gives many
 * names to the same few slots, so a value written under one name is read back under another, and
 * two names that share a slot overwrite each other. Nothing here checks which slots a given type
 * uses, so sender and receiver must agree on that.
 */
package app.event;

import java.util.ArrayList;

public class Message2 {
    /**
     * Plain int constants for the type field, running 1 to 73 and then in sparse groups; nothing
     * in this class compares type against them, so any int is accepted as a type.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_25 = 25;
    public static final int CODE_26 = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_42 = 42;
    public static final int CODE_43 = 43;
    public static final int CODE_44 = 44;
    public static final int CODE_45 = 45;
    public static final int CODE_46 = 46;
    public static final int CODE_47 = 47;
    public static final int CODE_48 = 48;
    public static final int CODE_49 = 49;
    public static final int CODE_50 = 50;
    public static final int CODE_51 = 51;
    public static final int CODE_52 = 52;
    public static final int CODE_53 = 53;
    public static final int CODE_54 = 54;
    public static final int CODE_55 = 55;
    public static final int CODE_56 = 56;
    public static final int CODE_57 = 57;
    public static final int CODE_58 = 58;
    public static final int CODE_59 = 59;
    public static final int CODE_60 = 60;
    public static final int CODE_61 = 61;
    public static final int CODE_62 = 62;
    public static final int CODE_63 = 63;
    public static final int CODE_64 = 64;
    public static final int CODE_65 = 65;
    public static final int CODE_66 = 66;
    public static final int CODE_67 = 67;
    public static final int CODE_68 = 68;
    public static final int CODE_69 = 69;
    public static final int CODE_70 = 70;
    public static final int CODE_71 = 71;
    public static final int CODE_72 = 72;
    public static final int CODE_73 = 73;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_113 = 113;
    public static final int CODE_116 = 116;
    public static final int CODE_117 = 117;
    public static final int CODE_118 = 118;
    public static final int CODE_119 = 119;
    public static final int CODE_121 = 121;
    public static final int CODE_124 = 124;
    public static final int CODE_125 = 125;
    public static final int CODE_126 = 126;
    public static final int CODE_127 = 127;
    public static final int CODE_128 = 128;
    public static final int CODE_129 = 129;
    public static final int CODE_130 = 130;
    public static final int CODE_131 = 131;
    public static final int CODE_132 = 132;
    public static final int CODE_134 = 134;
    public static final int CODE_135 = 135;
    public static final int CODE_136 = 136;
    public static final int CODE_137 = 137;
    public static final int CODE_138 = 138;
    public static final int CODE_139 = 139;
    public static final int CODE_140 = 140;
    public static final int CODE_141 = 141;
    public static final int CODE_142 = 142;
    public static final int CODE_143 = 143;
    public static final int CODE_144 = 144;
    public static final int CODE_145 = 145;
    public static final int CODE_146 = 146;
    public static final int CODE_147 = 147;
    public static final int CODE_148 = 148;
    public static final int CODE_149 = 149;
    public static final int CODE_150 = 150;
    public static final int CODE_151 = 151;
    public static final int CODE_152 = 152;
    public static final int CODE_153 = 153;
    public static final int CODE_154 = 154;
    public static final int CODE_155 = 155;
    public static final int CODE_156 = 156;
    public static final int CODE_157 = 157;
    public static final int CODE_158 = 158;
    public static final int CODE_159 = 159;
    public static final int CODE_160 = 160;
    public static final int CODE_161 = 161;
    public static final int CODE_162 = 162;
    public static final int CODE_163 = 163;
    public static final int CODE_164 = 164;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1015 = 1015;
    public static final int CODE_2017 = 2017;
    public static final int CODE_2038 = 2038;
    public static final int CODE_2039 = 2039;
    public static final int CODE_2040 = 2040;
    public static final int CODE_2041 = 2041;
    public static final int CODE_2042 = 2042;
    public static final int CODE_2043 = 2043;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3005 = 3005;
    public static final int CODE_3006 = 3006;
    public static final int CODE_3012 = 3012;
    public static final int CODE_3013 = 3013;
    public static final int CODE_3014 = 3014;
    public static final int CODE_3015 = 3015;
    public static final int CODE_3016 = 3016;
    public static final int CODE_3017 = 3017;
    public static final int CODE_3018 = 3018;
    public static final int CODE_3022 = 3022;
    public static final int CODE_3023 = 3023;
    public static final int CODE_3024 = 3024;
    public static final int CODE_3025 = 3025;
    public static final int CODE_3026 = 3026;
    public static final int CODE_3027 = 3027;
    public static final int CODE_3028 = 3028;
    public static final int CODE_3030 = 3030;
    public static final int CODE_3031 = 3031;
    public static final int CODE_3032 = 3032;
    public static final int CODE_3033 = 3033;
    public static final int CODE_3034 = 3034;
    public static final int CODE_3035 = 3035;
    public static final int CODE_3036 = 3036;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_5003 = 5003;
    public static final int CODE_5004 = 5004;
    public static final int CODE_6001 = 6001;
    public static final int CODE_6002 = 6002;
    public static final int CODE_6003 = 6003;
    public static final int CODE_6004 = 6004;
    public static final int CODE_6005 = 6005;
    public static final int CODE_6006 = 6006;
    public static final int CODE_6007 = 6007;
    public static final int CODE_6008 = 6008;
    public static final int CODE_7001 = 7001;
    public static final int CODE_7002 = 7002;
    public static final int CODE_7003 = 7003;
    public static final int CODE_7004 = 7004;
    public static final int CODE_7005 = 7005;
    public static final int CODE_7006 = 7006;
    public static final int CODE_7007 = 7007;
    public static final int CODE_7008 = 7008;
    public static final int CODE_7009 = 7009;
    public static final int CODE_7010 = 7010;
    public static final int CODE_7011 = 7011;
    /**
     * Every field is public and mutable, so code can bypass the accessors; enabled, flags and
     * extra have no accessor here, and items is set by no constructor, so it stays null until
     * assigned directly.
     */
    public boolean enabled;
    public Object data;
    public int extra;
    public String label;
    public String name;
    public ArrayList<Object> items;
    public int flags;
    public double ratio;
    public int subtype;
    public String summary;
    public int type;

    /**
     * Sets only type; every other slot keeps its default, so getName() returns null and getRatio()
     * returns 0.0 until they are set.
     */
    public Message2(int type) {
        this.type = type;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public Object getData() {
        return this.data;
    }

    public double getRatio() {
        return this.ratio;
    }

    public int getType() {
        return this.type;
    }

    public int getSubtype() {
        return this.subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    /**
     * Sets type and subtype, while the three-int constructor fills flags and extra and leaves
     * subtype at 0, so new Message2(t, 5) and new Message2(t, 5, 0) store the 5 in different
     * fields.
     */
    public Message2(int type, int subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Overload choice decides the slot: new Message2(t, "x") picks this String version over the
     * Object one, so a String argument lands in name and getData() stays null.
     */
    public Message2(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Takes name before subtype, the reverse order of the four-argument constructors that begin
     * with type, subtype.
     */
    public Message2(int type, String name, int subtype) {
        this.type = type;
        this.subtype = subtype;
        this.name = name;
    }

    public Message2(int type, int subtype, int flags, String name) {
        this.type = type;
        this.subtype = subtype;
        this.flags = flags;
        this.name = name;
    }

    public Message2(int type, int subtype, String name, String label) {
        this.type = type;
        this.subtype = subtype;
        this.name = name;
        this.label = label;
    }

    public Message2(int type, String name, String label) {
        this.type = type;
        this.name = name;
        this.label = label;
    }

    public Message2(int type, String name, String label, String summary) {
        this.type = type;
        this.name = name;
        this.label = label;
        this.summary = summary;
    }

    /**
     * Java picks this over the two-int constructor when the second argument is a boxed Integer,
     * because it matches without unboxing: new Message2(t, Integer.valueOf(4)) stores the Integer
     * in data and leaves subtype at 0.
     */
    public Message2(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Fills flags and extra only, so getId() and every other subtype alias return 0 for messages
     * built here, and the int extra has no getter because getExtra() returns label.
     */
    public Message2(int type, int flags, int extra) {
        this.type = type;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * The only constructor that sets enabled; every other one leaves it false.
     */
    public Message2(int type, int subtype, int flags, boolean enabled) {
        this.type = type;
        this.subtype = subtype;
        this.flags = flags;
        this.enabled = enabled;
    }

    // The names the older screens (com.torroren.business.activity, fragment) use. Their event
    // kept one int (here subtype), one double (ratio), one object (data) and three texts (name,
    // label, summary) besides the code.

    public int getCode() {
        // getCode and getWhat are both plain aliases of getType.
        return type;
    }

    public int getWhat() {
        return type;
    }

    /**
     * From here, getArg through getStatus all return subtype, so the name used does not change the
     * value: after setId(7) and then setStatus(3), getId(), getOrderId() and getCount() all return
     * 3.
     */
    public int getArg() {
        return subtype;
    }

    public int getValue() {
        return subtype;
    }

    public int getIntValue() {
        return subtype;
    }

    public int getId() {
        return subtype;
    }

    public int getOrderId() {
        return subtype;
    }

    public int getTargetId() {
        return subtype;
    }

    public int getCount() {
        return subtype;
    }

    public int getStatus() {
        return subtype;
    }

    /**
     * setValue is overloaded: an int argument goes to subtype here and a double goes to ratio
     * below, and a long also goes to ratio because long widens to double and no int version
     * accepts it, while getValue() reads subtype.
     */
    public void setValue(int value) {
        subtype = value;
    }

    public void setIntValue(int value) {
        subtype = value;
    }

    public void setId(int id) {
        subtype = id;
    }

    public void setOrderId(int orderId) {
        subtype = orderId;
    }

    /**
     * setTechId has no matching getter; the value is read back through getId() or any other
     * subtype alias.
     */
    public void setTechId(int techId) {
        subtype = techId;
    }

    public void setStatus(int status) {
        subtype = status;
    }

    /**
     * getAmount, setAmount, setPrice and setValue(double) share ratio with getRatio and setRatio,
     * so setPrice(9.5) makes getAmount() return 9.5.
     */
    public double getAmount() {
        return ratio;
    }

    public void setAmount(double amount) {
        ratio = amount;
    }

    public void setPrice(double price) {
        ratio = price;
    }

    public void setValue(double value) {
        ratio = value;
    }

    /**
     * getObject and the setters down to setOrder share data with getData and setData; every one
     * takes Object, so any type can be stored and a reader must cast it back.
     */
    public Object getObject() {
        return data;
    }

    public void setObject(Object object) {
        data = object;
    }

    public void setLocation(Object location) {
        data = location;
    }

    public void setItems(Object items) {
        data = items;
    }

    public void setList(Object list) {
        data = list;
    }

    public void setOrder(Object order) {
        data = order;
    }

    /**
     * getText, getContent and the four setters below share name with getName and setName, so, for
     * example, setPath and setProjectId overwrite each other.
     */
    public String getText() {
        return name;
    }

    public String getContent() {
        return name;
    }

    public void setFirstText(String text) {
        name = text;
    }

    public void setContent(String content) {
        name = content;
    }

    public void setPath(String path) {
        name = path;
    }

    public void setProjectId(String projectId) {
        name = projectId;
    }

    /**
     * getSecondText through setFlag all share label; getExtra returns this String, not the int
     * field extra.
     */
    public String getSecondText() {
        return label;
    }

    public String getSubContent() {
        return label;
    }

    public String getExtra() {
        return label;
    }

    public String getFlag() {
        return label;
    }

    public void setSecondText(String text) {
        label = text;
    }

    public void setExtra(String extra) {
        label = extra;
    }

    public void setAccount(String account) {
        label = account;
    }

    public void setFlag(String flag) {
        label = flag;
    }

    /**
     * getThirdText, getExtraContent, setThirdText and setChange share summary, which among the
     * constructors only the four-argument String one fills.
     */
    public String getThirdText() {
        return summary;
    }

    public String getExtraContent() {
        return summary;
    }

    public void setThirdText(String text) {
        summary = text;
    }

    public void setChange(String change) {
        summary = change;
    }
}
