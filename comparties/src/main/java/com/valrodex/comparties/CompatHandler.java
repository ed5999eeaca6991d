/*
 * Lazily creates one shared instance that checks, once at construction, whether the
 * io.redspace.ironsspellbooks.IronsSpellbooks class can be found.
 */
package com.valrodex.comparties;

public class CompatHandler {
    private static CompatHandler instance;

    public static CompatHandler getInstance() {
        if (instance == null) instance = new CompatHandler();
        return instance;
    }

    public final boolean ironMagicLoaded = isIronMagicLoaded();

    private boolean isIronMagicLoaded() {
        try {
            //noinspection DataFlowIssue
            Class.forName("io.redspace.ironsspellbooks.IronsSpellbooks", false, this.getClass().getClassLoader());
            return true;
        }
        catch (Exception ignored) {
            return false;
        }
    }
}
