/*
 * Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core, v3 generation), which no registry
 * serves: what every v3 search answer has, its error.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
