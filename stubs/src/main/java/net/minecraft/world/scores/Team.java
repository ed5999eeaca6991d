// Stand-in for Minecraft's Team.
package net.minecraft.world.scores;

/**
 * Unlike Minecraft's abstract Team, this stub can be built directly.
 */
public class Team {
    public boolean friendlyFire;

    public boolean m_83536_(Team other) {
        return this == other;
    }

    public boolean m_6260_() {
        return friendlyFire;
    }
}
