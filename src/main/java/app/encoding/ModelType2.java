/*
 * Enum of four model types, each carrying an int code from 0 to 3 that is returned through
 * AppIds.getValue.
 */
package app.encoding;

public enum ModelType2 implements AppIds {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    private final int value;

    private ModelType2(int i) {
        this.value = i;
    }

    @Override // app.encoding.AppIds
    public final int getValue() {
        return this.value;
    }
}
