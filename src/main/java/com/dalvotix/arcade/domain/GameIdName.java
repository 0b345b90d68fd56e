package com.dalvotix.arcade.domain;

/**
 * A category of games: its id and its name.
 */
public class GameIdName {
    private int id;
    private String name;

    public GameIdName(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
