/*
 * Eagerly created singleton holding the commercial state: numeric mode, status and restriction
 * codes, plus read-only tables that map those codes to enums.
 */
package com.valvoria.common.services.music;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Strategy {
	
	private static final Strategy instance = new Strategy();
		
	public final Commercial commercial = new Commercial();	
	
	public static final Strategy getInstance() {
		
		return instance;
	}
	
	public static final class Commercial {
		
		public enum Mode {
			
			NOT_SET,
			LEGACY,
			PAID
		}
		
		public static final Map<Integer, Mode> modeByCode;
		
		static {
			Map<Integer, Mode> aMap = new HashMap<Integer, Mode>(){
				private static final long serialVersionUID = 1L;
				{
				put(76, Mode.NOT_SET);
				put(80, Mode.LEGACY);
				put(33, Mode.PAID);
				}
			};
			// The map is wrapped as unmodifiable, so put throws UnsupportedOperationException.
			// Looking up an unknown code returns null.
			modeByCode = Collections.unmodifiableMap(aMap);
		}
		
		public enum Status {
			
			NOT_SET,
			VALID,
			EXPIRED
		}
		
		public static final Map<Integer, Status> statusByCode;
		
		static {
			Map<Integer, Status> aMap = new HashMap<Integer, Status>(){
				private static final long serialVersionUID = 1L;
				{
				put(44, Status.NOT_SET);
				put(17, Status.VALID);
				put(32, Status.EXPIRED);
				}
			};
			statusByCode = Collections.unmodifiableMap(aMap);
		}		
		
		public enum FeaturesRestrictions {
			
			NO_FULL_PLAY,
			NO_OFFLINE,
			NO_OFFLINE_FOR_THIS_DEVICE,
		}		
		
		public static final Map<Integer, FeaturesRestrictions> restrictionsByCode;
		
		static {
			Map<Integer, FeaturesRestrictions> aMap = new HashMap<Integer, FeaturesRestrictions>(){
				private static final long serialVersionUID = 1L;
				{
				// Each key is a single distinct bit: 2, 8 and 64.
				put(2, FeaturesRestrictions.NO_FULL_PLAY);
				put(8, FeaturesRestrictions.NO_OFFLINE);
				put(64, FeaturesRestrictions.NO_OFFLINE_FOR_THIS_DEVICE);
				}
			};
			restrictionsByCode = Collections.unmodifiableMap(aMap);
		}		
		
		/**
		 * The defaults map to NOT_SET through the tables: 76 in modeByCode and 44 in statusByCode.
		 * Zero flags match no restriction key.
		 */
		public int modeCode = 76;
		public int statusCode = 44;
		public int restrictionFlags = 0;
		public int offlineFlags = 0;
	}
}
