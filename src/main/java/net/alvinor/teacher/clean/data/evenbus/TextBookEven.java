/*
 * Event object carrying a kind code, one of the four constants, and an add flag that only the
 * two-argument constructor sets; the one-argument constructor leaves the flag at 0.
 */
package net.alvinor.teacher.clean.data.evenbus;

/**
 * 描述：教师更换教材eventbus
 */
public class TextBookEven {

    public int type;


    private int isAdd;

    public final static int CHANGE_TEXTBOOK = 101;
    public final static int ADD_SUCCED = 102;
    public final static int UPDATA_WEVBIEW = 103;
    public final static int UPDATA_CATALOG_STATE = 104;

    public int getIsAdd() {
        return isAdd;
    }

    public TextBookEven(int type, int isAdd) {
        this.type = type;
        this.isAdd = isAdd;
    }

    public TextBookEven(int type) {
        this.type = type;
    }
}
