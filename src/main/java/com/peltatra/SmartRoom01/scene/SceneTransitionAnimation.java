package com.peltatra.SmartRoom01.scene;

import com.peltatra.SmartRoom01.Log2;
import com.peltatra.SmartRoom01.parse.Document;
import com.peltatra.SmartRoom01.parse.GraphicObject;
import com.peltatra.SmartRoom01.parse.SaveData;
import com.peltatra.SmartRoom01.parse.Scene;

public class SceneTransitionAnimation extends BackgroundAnimation {

	private final String sceneNameFirst = "SCN_植物_ふたば";
	private final String sceneNameSecond = "SCN_植物_成長";
	
	private final int sceneOneId = 1;
	private final int sceneTwoId = 2;	
	private final int sceneThreeId = 3;
	private final int sceneFourId = 4;
	private final int sceneSevenId = 7;
	private final int sceneNineId = 9;
	private final int sceneTenId = 10;
	
	/**
	 * 遷移元・遷移先とシーン内オブジェクトの状態から遷移アニメーションの番号を決める。
	 */
	@Override
	protected int computeDirection(final int baseFrom, final int baseTo) {
	        
	         		// Even values come from object and flag state, and adding 1 marks one travel
	         		// direction of the same pair.
	         		int direction = 0;
	         		int baseDirection = super.computeDirection(baseFrom, baseTo);
	         		Document document = Document.getInstance();
	         
	        		// 植物 3-4 遷移
	        		if( ( baseFrom == sceneFourId && baseTo == sceneThreeId ) || ( baseFrom == sceneThreeId && baseTo == sceneFourId ) ) {
	        
	                   	// Flag 19 adds 6 before the object bonus, so the total can reach 11. With
	                   	// the flag set, the first object triggered and moving toward 4, the result
	                   	// is 6+2+1=9.
	                   	if(SaveData.getFlag(19)) {
	                       	direction = 6;
	                     	}
	                   	
						// Objects are always read from scene 3, for both the 3-4 and the 2-3
						// pairs.
						Scene scene = document.getScene(sceneThreeId);
						
						GraphicObject objTwo = scene.findObject(sceneNameFirst);
						// assert runs only when assertions are enabled; otherwise a missing object
						// fails at isTriggered.
						assert objTwo != null;
						
						GraphicObject objThree = scene.findObject(sceneNameSecond);
						assert objThree != null;
	                
	                   	if(objTwo.pushIndent()) {
	                     		direction += 2;
	                  
	        			} else if(objThree.pushIndent()){
	                      	direction += 4;
	                   	}
	                   
	                   	if(baseTo == sceneFourId) {
	                    	direction += 1;
	                    	Log2.info("info", "4-->3");
	                  	
	                  	} else {
	                    	Log2.info("info", "3-->4");
	                  	}
	         
                // 植物 2-3 遷移
           		} else if(( baseFrom == sceneThreeId && baseTo == sceneTwoId ) || ( baseFrom == sceneTwoId && baseTo == sceneThreeId )) {

					Scene scene = document.getScene(sceneThreeId);
					
					GraphicObject objTwo = scene.findObject(sceneNameFirst);
					assert objTwo != null;
					
					GraphicObject objThree = scene.findObject(sceneNameSecond);
	                    
					if( objTwo.pushIndent()) {
						direction =2;	                        	
					} else if( objThree.pushIndent() ) {
						direction = 4;                      		
					}
	                        
					// Arriving at 3 adds 1, while leaving 3 for 2 keeps the even value.
					if(baseTo == sceneThreeId) {
						direction += 1;
					}
	                
                	// 植物 1-4 遷移
       		} else if(( baseFrom == sceneFourId && baseTo == sceneOneId ) || ( baseFrom == sceneOneId && baseTo == sceneFourId )) {
                    
					if(SaveData.getFlag(19)) {
	                        	direction =2;
					}
	                     
					// Flag 19 alone decides between 0 and 2, and arriving at 4 adds 1.
					if(baseTo == sceneFourId) {
						direction += 1;
					}
				    
	           	// 10 に関わる遷移
	      	} else if(baseTo == sceneTenId || baseFrom == sceneTenId) {
                    
			Scene scene = document.getScene(sceneTenId);
			
	                	// 青像
			GraphicObject objBlueStatue = scene.findObject("SCN_像とランプ_青像");
			assert objBlueStatue != null;
			
	                	// 赤像
			GraphicObject objRedStatue = scene.findObject("SCN_像とランプ_赤像");
			assert objRedStatue != null;
			
			// Red and blue give 6, red only gives 4, blue only gives 2, and neither gives 0.
			if(objRedStatue.pushIndent()) {
				if(objBlueStatue.pushIndent()) {
	                            	direction = 6;
				} else {
	                            	direction = 4;
				}
			} else if(objBlueStatue.pushIndent()) {
	                        	direction = 2;
			}
	                        
			// Only arrivals at 10 from 7 or 9 add 1; leaving 10 keeps the even value.
			if((baseTo == sceneTenId) && (baseFrom == sceneSevenId)){
				direction += 1;
			} else if((baseTo == sceneTenId) && (baseFrom == sceneNineId)){
				direction += 1;
			}
	                
		} else {
			// Other pairs keep the base rule: 1 toward a higher id, otherwise 0.
			direction = baseDirection;
		}
	         	return direction;
	}
}
