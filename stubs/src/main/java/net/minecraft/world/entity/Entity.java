// Stand-in for Minecraft's Entity: m_20365_, same vehicle; m_5647_, its team; m_7307_, allied.
package net.minecraft.world.entity;

import net.minecraft.world.scores.Team;

public class Entity {
    public Entity vehicle;
    public Team team;

    public boolean m_20365_(Entity other) {
        return vehicle != null && vehicle == other.vehicle;
    }

    public Team m_5647_() {
        return team;
    }

    public boolean m_7307_(Entity other) {
        return team != null && team.m_83536_(other.m_5647_());
    }
}
