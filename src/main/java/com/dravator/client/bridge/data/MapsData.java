package com.dravator.client.bridge.data;

import java.util.ArrayList;

/**
 * The names of the installed map apps, sent to a page for "mapsIsInstall".
 */
public class MapsData {
    private ArrayList<String> maps;

    public void setMaps(ArrayList<String> maps) {
        this.maps = maps;
    }
}
