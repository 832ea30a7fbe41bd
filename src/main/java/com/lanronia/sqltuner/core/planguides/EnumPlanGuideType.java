package com.lanronia.sqltuner.core.planguides;

import java.util.LinkedList;
import java.util.List;

/**
 * Type of plan guides.
 * 
 * 
 */
public enum EnumPlanGuideType {
	/**
	 * The ids 1 to 3 are what getPlanType matches on; they are not the ordinals.
	 */
	OBJECT(1),SQL(2),TEMPLATE(3);

	private int typeId;

	private EnumPlanGuideType(int typeId){
		this.typeId = typeId;

	}

	/**
	 * Retrieve the plan type based on int id.
	 * 
	 * @param typeId
	 * @return plan type
	 */
	public static EnumPlanGuideType getPlanType(int typeId){
		EnumPlanGuideType[] types = values();
		for(EnumPlanGuideType t: types){
			if(t.typeId == typeId){
				return t;
			}
		}

		// An id that matches no constant returns null, not an exception.
		return null;
	}

	/**
	 * Retrieve list of plan types.
	 * 
	 * @return an array of available plan types
	 */
	public static String[] getTypes(){
		EnumPlanGuideType[] types = values();
		List<String> values = new LinkedList<String>();
		for(EnumPlanGuideType t: types){
			// Uses the constant names, in declaration order.
			values.add(t.toString());
		}

		return values.toArray(new String[values.size()]);
	}
}
