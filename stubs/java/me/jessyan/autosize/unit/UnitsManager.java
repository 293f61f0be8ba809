/* Stand-in for AutoSize's units settings (see AutoSizeConfig). */
package me.jessyan.autosize.unit;

public final class UnitsManager {
    private boolean supportSP = true;

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }
}
