/*
 * Wraps one fixed cell row in a single FrameSet, whose fifth value is 80 where the other presets
 * use 83; the constructor assigns that array to elements.
 */
package com.peltatra.SmartRoom01.layout;

public class ScenePreset16 extends ElementArray
{
	//【マップチップ】		
	static final int [][] cellGrid = new int[][] {
		//-----cell_01---------
		new int[] {
			0,
			0,
			320,
			268,
			80,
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
		
	public ScenePreset16() {
		elements = layouts;
	}
};
