/*
 * Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map, v3 generation), which no registry serves:
 * a labelled place of the base map that was tapped. The stand-in map has no labels, so none is ever tapped.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
