/*
 * Builds one FrameSet from a fixed nine-value cell row and, on construction, assigns that shared
 * static array to the inherited elements field.
 */
package com.peltatra.SmartRoom01.layout;

public class ScenePreset19 extends ElementArray
{
	//【マップチップ】		
	static final int [][] cellGrid = new int[][] {
		//-----cell_01---------
		new int[] {
				0,
				0,
				320,
				268,
				83,
				0,
				0,
				1,
				0,
		},
	};		
						
	static final FrameSet [] layouts = new FrameSet[] {
		/**********************
		 *
		 * レイアウトパターン1
		 *
		 **********************/
		new FrameSet(cellGrid)
	};
		
	public ScenePreset19() {
		elements = layouts;
	}
};
