/*
 * Reads and writes rows of the dizi table, joining each row to dizi_base on GenId for read-only
 * base data such as name, rank, base stats and price. List and single-row queries build Dizi
 * objects by column position, and the update methods write back chosen columns keyed by GenId. The
 * stat methods recalculateStats, refreshDizi and applyBonus change a Dizi's fields in memory,
 * layer on equipped skills, equipment and bonuses through DiziStatCalculator, and then persist the
 * result. Other DAOs are built on demand from the stored Context.
 */
package com.zenvinor.sanguo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.EsotericaInfo;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class DiziDao {
	  	/**
	  	 * Database access object from DatabaseManager.getInstance; every query, update, insert,
	  	 * delete and transaction in this class goes through it.
	  	 */
	  	private DatabaseManager helper = null;
	    /**
	     * Kept so the stat methods can build the other DAOs (KoujueDao, DiziDao2, SkillDao,
	     * EquipDao) they need.
	     */
	    private Context context; 

	    public DiziDao(Context context) {
	            helper = DatabaseManager.getInstance(context);
	            this.context = context;
	    }

/**
 * Returns null when no joined row matches. This query does not select GenPrice, GenRank,
 * experience or base stats, so those Dizi fields stay unset here.
 */
public Dizi queryDizi(String id,String genOrderNum){
			
			StringBuffer where = new StringBuffer("");
			String[] args = null;
			
			// filter by GenId when no order number is given, otherwise by order number when no id is given
			if(genOrderNum == null || genOrderNum.trim().length() == 0){
	            where.append(" and d.GenId=?");    
	            args = new String[]{String.valueOf(id)};
			}else if(id == null){
	            where.append(" and d.GenOrderNum=?");    
	            args = new String[]{genOrderNum};
			}

			Dizi p = null;
			try{
				
				// The select order fixes the getString indexes below, so adding or moving a column
				// means renumbering every index after it.
				Cursor cursor = helper.getDatabase().rawQuery("select d.[Phase],d.[CAP],d.[PIHP],d.[PIATT],d.[PIDEF],d.[PIMAG],d.[IHP],d.[IATT],d.[IDEF],d.[IMAG],d.[SumPrice],d.[GenOrderNum],d.[IsUse],d.[Fate],d_base.[GenName],d.[GenId],d.[GenLevel] from dizi d,dizi_base d_base where d.[GenId] = d_base.[GenId]" + where , args);
				
				if(cursor != null && cursor.getCount() > 0){
					
					cursor.moveToFirst();
						
					p =  new Dizi();
					
					p.phase = cursor.getString(0);
					p.cap = cursor.getString(1);
					p.pihp = cursor.getString(2);
					p.piatt = cursor.getString(3);
					p.pidef = cursor.getString(4);
					p.pimag = cursor.getString(5);
					p.ihp = cursor.getString(6);
					p.iatt = cursor.getString(7);
					p.idef = cursor.getString(8);
					p.imag = cursor.getString(9);
					p.sumPrice = cursor.getString(10);
					p.genOrderNum = cursor.getString(11);
					p.isUse = cursor.getString(12);
					p.fate = cursor.getString(13);
					
					p.genName = cursor.getString(14);
					
					p.genId = cursor.getString(15);
					
					p.genLevel = cursor.getString(16);
					
					
				}else{
					p = null;
				}
				
				cursor.close();	
				
			}catch(Exception e){
				
				e.printStackTrace();
			}


			
			return p;
			
		}
	    
	    /**
	     * useSattus 0 keeps rows with IsUse 'false', 1 keeps 'true', and any other value keeps all
	     * rows. orderfield is pasted into the ORDER BY clause as given and defaults to
	     * d_base.GenRank when null.
	     */
	    public List queryDiziList(int useSattus,String orderfield){

		  		StringBuffer where = new StringBuffer("");
		  		
		  		if(orderfield == null){
		  			orderfield = "d_base.GenRank";
		  		}
		  		
				switch(useSattus){
				
				case 0:
					
					where.append(" and d.IsUse = 'false'");
					break;
				
				case 1:
					
					where.append(" and d.IsUse = 'true'");
					break;
					
				default:
					break;
				}
			

	    		List list = new ArrayList();
	    		
				Cursor cursor = helper.getDatabase().rawQuery("select d.[GenId],d.[GenLevel],d.[GenEXP],d.[GenNexEXP],d.[IHP],d.[IATT],d.[IDEF],d.[IMAG],d.[PIHP],d.[PIATT],d.[PIDEF],d.[PIMAG],d.[GenOrderNum],d.[Fate],d.[IsUse],d.[SumPrice],d.[GenSumEXP],d.[Phase],d.[CAP],d_base.[GenName],d_base.[GenRank],d_base.[GHP],d_base.[GATT],d_base.[GDEF],d_base.[GMAG],d_base.[XGFNDirections],d_base.[GenPrice],d_base.[book],d_base.[SkillID],d_base.[GenDirections] from dizi d,dizi_base d_base where d.[GenId] = d_base.[GenId]" + where + " order by " + orderfield, null);
			
				if(cursor!=null){
					
						// On an empty result moveToFirst leaves the cursor after the last row, so
						// the loop body never runs and an empty list is returned.
						cursor.moveToFirst();
					
					
			    		while(!cursor.isAfterLast()){
			    			// Column indexes follow the 30-column select above. GenName onward
			    			// (index 19 and up) come from dizi_base.
			    			Dizi p =  new Dizi();
			    			p.genId = cursor.getString(0);
			    			p.genLevel = cursor.getString(1);
			    			p.genExp = cursor.getString(2);
			    			p.genNextExp = cursor.getString(3);
			    			
			    			p.ihp = cursor.getString(4);
			    			p.iatt = cursor.getString(5);
			    			p.idef = cursor.getString(6);
			    			p.imag = cursor.getString(7);
			    			
			    			p.pihp = cursor.getString(8);
			    			p.piatt = cursor.getString(9);
			    			p.pidef = cursor.getString(10);
			    			p.pimag = cursor.getString(11);
			    			p.genOrderNum = cursor.getString(12);
			    			p.fate = cursor.getString(13);
			    			p.isUse = cursor.getString(14);
			    			p.sumPrice = cursor.getString(15);
			    			p.genSumExp = cursor.getString(16);
			    			
			    			p.phase = cursor.getString(17);
			    			p.cap = cursor.getString(18);
			    			
			    			p.genName = cursor.getString(19);
			    			
			    			p.genRank = cursor.getString(20);
			    			
			    			p.ghp = cursor.getString(21);
			    			p.gatt = cursor.getString(22);
			    			p.gdef = cursor.getString(23);
			    			p.gmag = cursor.getString(24);
			    			
			    			p.xgfnDirections = cursor.getString(25);
			    			p.genPrice = cursor.getString(26);
			    			
			    			p.book = cursor.getString(27);
			    			p.skillId = cursor.getString(28);
			    			p.genDirections = cursor.getString(29);
			    			
			    			list.add(p);
			    			cursor.moveToNext();
			    			
			    			
			    	    }			    		
				
			    		cursor.close();
			    		return list;
				}else{
					return list;
				}
		}
	    
	    public void deleteAll(){
	    	
	    	helper.getDatabase().execSQL("delete from dizi");
	    }

		/**
		 * Updates the KoujueDao level first, then raises one stat on every in-use row, ordered by
		 * GenOrderNum. The multiplier depends on type: 1 gives IHP val*6, 2 gives IATT val*3, 3
		 * gives IDEF val*2, 4 gives IMAG val*8. For example, type 1 with val 5 passes "30" to
		 * applyDelta for IHP.
		 */
		public void applyBonus(int type,EsotericaInfo kj,int val){
			
			new KoujueDao(this.context).updateKoujueLevel(type,kj);

			DiziDao diziDao = new DiziDao(this.context);
			
			List diziList = diziDao.queryDiziList(1,"GenOrderNum");
			
			Dizi p = null;
			
			for(int i = 0;i < diziList.size();i++){
				
				p = (Dizi)diziList.get(i);
				
				switch(type){
				
				case 1:
					
					p.ihp = DiziStatCalculator.applyDelta(p.ihp,(val * 6) + "",Boolean.valueOf(true));

					break;
					
				case 2:

					p.iatt = DiziStatCalculator.applyDelta(p.iatt,(val * 3) + "",Boolean.valueOf(true));
				
					break;
					
				case 3:
				
					p.idef = DiziStatCalculator.applyDelta(p.idef,(val * 2) + "",Boolean.valueOf(true));
					
					break;
					
				case 4:
					
					p.imag = DiziStatCalculator.applyDelta(p.imag,(val * 8) + "",Boolean.valueOf(true));
					
					break;

				default:
					break;
				}
				
				
				// Writes only the column matching type. For a type outside 1 to 4, no field was
				// changed above and updateStat adds no column.
				updateStat(p, type);
				
			}
			
		}
	    	    
	    /**
	     * Writes 14 columns, not including the experience columns GenEXP, GenNexEXP and GenSumEXP
	     * or Phase. Those go through addExp, updateExp, refreshDizi or updatePhase.
	     */
	    public void updateDizi(Dizi dizi){
	    	
			try{
				
				ContentValues values = new ContentValues();
				
				values.put("IHP", dizi.ihp);
				
				values.put("IATT", dizi.iatt);
				
				values.put("IDEF", dizi.idef);
				
				values.put("IMAG", dizi.imag);
				
				values.put("PIHP", dizi.pihp);
				
				values.put("PIATT", dizi.piatt);
				
				values.put("PIDEF", dizi.pidef);
				
				values.put("PIMAG", dizi.pimag);
				
				values.put("SumPrice", dizi.sumPrice);		
				
				values.put("GenOrderNum", dizi.genOrderNum);
				
				values.put("IsUse", dizi.isUse);
				
				values.put("Fate", dizi.fate);	
				
				values.put("GenLevel", dizi.genLevel);	
				
				values.put("CAP", dizi.cap);
				
				// The row is matched only by GenId. Rows sharing the same GenId would all be
				// overwritten.
				helper.update("dizi", values,"GenId='" + dizi.genId + "'");

				
				}catch(Exception e){
					
					e.printStackTrace();
					
				}
	    }
	    
	    
	    /**
	     * Pairs with applyBonus: the type codes 1 to 4 map to IHP, IATT, IDEF and IMAG in the same
	     * order used there.
	     */
	    public void updateStat(Dizi dizi,int type){
	    	
	    	try{
				
				ContentValues values = new ContentValues();
				
				switch(type){
				
				case 1:
					
					values.put("IHP", dizi.ihp);
					

					break;
					
				case 2:

					values.put("IATT", dizi.iatt);
				
					break;
					
				case 3:
				
					values.put("IDEF", dizi.idef);
					
					break;
					
				case 4:
					
					values.put("IMAG", dizi.imag);
					
					break;

				default:
					break;
				}
				
				helper.update("dizi", values,"GenID='" + dizi.genId + "'");

				
				}catch(Exception e){
					
					e.printStackTrace();
					
				}	    	
	    }
	    
	    
	    /**
	     * The caller's Dizi must carry genName, genRank and genPrice. queryDiziList fills these,
	     * but queryDizi does not.
	     */
	    public void recalculateStats(Dizi dizi,int operateType,int operateValue){
	    	
			DiziDao2 base_dizi = new DiziDao2(this.context);
			
			Dizi bdizi = base_dizi.queryBaseDizi(dizi.genId);

			// Base stats are parsed as floats and truncated before scaling. For example, gatt
			// "12.7" with operateValue 3 gives 12 * 3 = 36.
			int iatt = Float.valueOf(bdizi.gatt).intValue() * operateValue; 
			int idef = Float.valueOf(bdizi.gdef).intValue() * operateValue; 
			int imag = Float.valueOf(bdizi.gmag).intValue() * operateValue; 
			int ihp = Float.valueOf(bdizi.ghp).intValue() * operateValue; 
			
			dizi.pihp = DiziStatCalculator.applyDelta(dizi.pihp,ihp + "",Boolean.valueOf(true));
			
			dizi.piatt = DiziStatCalculator.applyDelta(dizi.piatt,iatt + "",Boolean.valueOf(true));
			
			dizi.pidef = DiziStatCalculator.applyDelta(dizi.pidef,idef + "",Boolean.valueOf(true));
			
			dizi.pimag = DiziStatCalculator.applyDelta(dizi.pimag,imag + "",Boolean.valueOf(true));
				
			dizi.ihp = dizi.pihp;
			
			dizi.iatt = dizi.piatt;
			
			dizi.idef = dizi.pidef;
			
			dizi.imag = dizi.pimag;
			
			// Resetting SumPrice to the base price lets the equipment and skill steps rebuild it
			// from scratch.
			dizi.sumPrice = dizi.genPrice;
			
			SkillDao skillDao = new SkillDao(this.context);
			
			EquipDao equipDao = new EquipDao(this.context);
			
			DiziDao diziDao = new DiziDao(this.context);
			
			// Only skills and equipment with Place greater than 0 are counted, matched by name and
			// ordered by Place.
			List extList = skillDao.listSkills("GenName='" + dizi.genName + "' and Place>0","Place");
			
			List equList = equipDao.listEquips(0,"GenName='" + dizi.genName + "' and Place>0","Place");
			
			for(int i = 0;i < extList.size();i++){
				
				DiziStatCalculator.applySkillStat(dizi,(SkillInfo)extList.get(i),Boolean.valueOf(true));
				
			}
			
			for(int i = 0;i < equList.size();i++){
				
				DiziStatCalculator.applyEquipStat(dizi,(EquInfo)equList.get(i),Boolean.valueOf(true));
				
			}
			
			DiziStatCalculator.applyBonusSet(dizi,true,this.context);
			
			// The in-use list is read before this row is saved, so it still holds the stored stats
			// of the other rows and the old stats of this one.
			DiziStatCalculator.applyRulesForHeroAlt(dizi,diziDao.queryDiziList(1,"GenOrderNum"),Boolean.valueOf(true),this.context,extList,equList);
			
			// CAP grows by the rank's step times operateValue. genLevel is then set to
			// operateType, and updateDizi saves all of it in one write.
			dizi.cap = DiziStatCalculator.applyDelta(dizi.cap,(GameUtils.getRankCapStep(dizi.genRank) * operateValue) + "",Boolean.valueOf(true));

			dizi.genLevel = operateType + "";
			
			this.updateDizi(dizi);

	    }

		public void refreshDizi(Dizi dizi,DiziDao dd){
			
			dizi.piatt = dizi.iatt;
			
			dizi.pihp = dizi.ihp;
			
			dizi.pidef = dizi.idef;
			
			dizi.pimag = dizi.imag;
			
			Dizi p = dd.queryDizi(dizi.genId,null);
				
			// Skills, equipment and bonuses are applied only when the stored row is in use.
			// Otherwise the object's stats are saved as they are.
			if(p.isUse.equalsIgnoreCase("true")){
				
				SkillDao skillDao = new SkillDao(this.context);
				
				EquipDao equipDao = new EquipDao(this.context);
				
				DiziDao diziDao = new DiziDao(this.context);
				
				List extList = skillDao.listSkills("GenName='" + dizi.genName + "' and Place>0","Place");
				
				List equList = equipDao.listEquips(0,"GenName='" + dizi.genName + "' and Place>0","Place");
				
				for(int i = 0;i < extList.size();i++){
					
					DiziStatCalculator.applySkillStat(dizi,(SkillInfo)extList.get(i),Boolean.valueOf(true));
					
				}
				
				for(int i = 0;i < equList.size();i++){
					
					DiziStatCalculator.applyEquipStat(dizi,(EquInfo)equList.get(i),Boolean.valueOf(true));
					
				}
				
				DiziStatCalculator.applyBonusSet(dizi,true,this.context);
				
				DiziStatCalculator.applyRulesForHeroAlt(dizi,diziDao.queryDiziList(1,"GenOrderNum"),Boolean.valueOf(true),this.context,extList,equList);				
			}
			
			ContentValues values =new ContentValues();
			
			values.put("GenLevel", dizi.genLevel);
			
			values.put("GenEXP", dizi.genExp);
			
			values.put("GenNexEXP", dizi.genNextExp);
			
			values.put("GenSumEXP", dizi.genSumExp);
			
			values.put("CAP", dizi.cap);
			
			values.put("Phase", dizi.phase);
			
			// GenRank is written to the dizi table even though the queries read rank from
			// dizi_base.
			values.put("GenRank", dizi.genRank);
			
					
			values.put("IHP", dizi.ihp);
			
			values.put("IATT", dizi.iatt);
			
			values.put("IDEF", dizi.idef);
			
			values.put("IMAG", dizi.imag);
			
			values.put("PIATT", dizi.piatt);
			
			values.put("PIDEF", dizi.pidef);
			
			values.put("PIHP", dizi.pihp);
			
			values.put("PIMAG", dizi.pimag);
			
	    	helper.update("dizi", values,"GenID='" + dizi.genId + "'");			

	    }
	    
	    /**
	     * Updates the running total first so computeDiziTiming works from the new value. Only the
	     * three experience fields are then written, and any other field it changes stays in memory
	     * only.
	     */
	    public void addExp(Dizi dizi,String exp,DiziDao dd){
			
			dizi.genSumExp = DiziStatCalculator.applyDelta(dizi.genSumExp,exp,Boolean.valueOf(true));

			GameUtils.computeDiziTiming(dizi);
			
			ContentValues values =new ContentValues();
			
			values.put("GenEXP", dizi.genExp);
			
			values.put("GenNexEXP", dizi.genNextExp);
			
			values.put("GenSumEXP", dizi.genSumExp);
			
	    	helper.update("dizi", values,"GenID='" + dizi.genId + "'");	
		}
	    	    
	    /**
	     * Only dizi-table columns are stored. A dizi_base row with the same GenId is needed for
	     * the joined queries to return this row.
	     */
	    public void insertDizi(Dizi p,boolean openTransaction){
	    	
	    	ContentValues values =new ContentValues();
	    	
			values.put("GenId", p.genId);
			
			values.put("GenLevel", p.genLevel);
			
			values.put("GenEXP", p.genExp);

			values.put("GenNexEXP", p.genNextExp);

			values.put("IHP", p.ihp);
			
			values.put("IATT", p.iatt);
			
			values.put("IDEF", p.idef);
			
			values.put("IMAG", p.imag);
			
			values.put("PIHP", p.pihp);
			
			values.put("PIATT", p.piatt);
			
			values.put("PIDEF", p.pidef);
			
			values.put("PIMAG", p.pimag);
			
			values.put("GenOrderNum", p.genOrderNum);
			
			values.put("Fate", p.fate);
			
			values.put("IsUse", p.isUse);	

			values.put("SumPrice", p.sumPrice);
			
			values.put("GenSumEXP", p.genSumExp);			
			
			values.put("Phase", p.phase);
			
			values.put("CAP", p.cap);
		
	    	helper.insert("dizi", values);
	    }

		/**
		 * Both numbers are stored as strings, matching the string fields used elsewhere.
		 */
		public void updatePhase(String id,int phase,int cap){
			
			try{
				
				ContentValues values = new ContentValues();
				
				values.put("Phase",phase + "");
				
				values.put("CAP",cap + "");
				
				helper.update("dizi", values,"GenID='" + id + "'");
				
				}catch(Exception e){
					
					e.printStackTrace();
					
				}
			
		}
	    
	    public void deleteById(String genId,boolean b){
		    
	  	  try{
				helper.delete("dizi", "GenId='" + genId + "'");
	  	  }catch(Exception e){
	  		  
	  		  e.printStackTrace();
	  	  }

	  }
	    
	    /**
	     * All inserts share one transaction that is committed after the last row. A null or empty
	     * list does nothing.
	     */
	    public void insertAll(List diziList){
	    	
	    	 if(diziList != null && diziList.size() > 0){
	  	    	
	  	    	helper.beginTransaction();
	  	    	
	  	    	for(int i = 0; i < diziList.size(); i ++){
	  	    		
	  	    		Dizi p = (Dizi)diziList.get(i);
	  	    		
	  	    		insertDizi(p,false);
	  	    	}
	  	    	
	  	    	helper.commitTransaction();
	  	    }
	    }
	    
	    public void updatePotential(Dizi dizi){
	    	
	    	try{
				
				ContentValues values = new ContentValues();
				
				values.put("IHP", dizi.ihp);
				
				values.put("IATT", dizi.iatt);
				
				values.put("IDEF", dizi.idef);
				
				values.put("IMAG", dizi.imag);
				
				values.put("PIHP", DiziStatCalculator.applyDelta(dizi.ihp,dizi.jihp,Boolean.valueOf(true)));
				
				values.put("PIATT", DiziStatCalculator.applyDelta(dizi.iatt,dizi.jiatt,Boolean.valueOf(true)));
				
				values.put("PIDEF", DiziStatCalculator.applyDelta(dizi.idef,dizi.jidef,Boolean.valueOf(true)));
				
				values.put("PIMAG", DiziStatCalculator.applyDelta(dizi.imag,dizi.jimag,Boolean.valueOf(true)));

				values.put("CAP", dizi.cap);
				
				helper.update("dizi", values,"GenId='" + dizi.genId + "'");

				
				}catch(Exception e){
					
					e.printStackTrace();
					
				}	    	
	    }

		/**
		 * Writes the three experience fields as they are, with no recomputation. addExp is the
		 * path that derives them from a new total.
		 */
		public void updateExp(Dizi dizi,DiziDao dd){
			
			ContentValues values = new ContentValues();
			
			values.put("GenEXP",dizi.genExp); 
			
			values.put("GenNexEXP",dizi.genNextExp);
			
			values.put("GenSumEXP",dizi.genSumExp);
			
			helper.update("dizi", values,"GenID='" + dizi.genId + "'");
			
		}
		
		/**
		 * Sets GenOrderNum to each row's 1-based list position, so a list of three gives 1, 2, 3.
		 * If one update throws, the rows before it keep their new numbers and the rest keep their
		 * old ones.
		 */
		public void reorderList(List list){		
			
	    	try{
	    	for(int i = 0; i < list.size(); i++){
	    		
	    		ContentValues values = new ContentValues();
	    		
	    		values.put("GenOrderNum",(i + 1));
	    		
				helper.update("dizi", values,"GenID='" + ((Dizi)list.get(i)).genId + "'");
    		
	    	}
	    	
	    	}catch(Exception e){
	    		
	    		e.printStackTrace();
	    	}	    	
		}

		/**
		 * Each of these single-column writers changes one stat on the row with d.genId and leaves
		 * the P fields and CAP as they are.
		 */
		public void updateHp(Dizi d){
			
    		ContentValues values = new ContentValues();
    		
    		values.put("IHP",d.ihp);
    		
			helper.update("dizi", values,"GenID='" + d.genId + "'");
		}


		/**
		 * The list must hold GenId strings. Each is deleted in turn with its own statement,
		 * without a shared transaction.
		 */
		public void deleteByIds(List delHeros) {

			for(int i = 0;i < delHeros.size();i++){
				this.deleteById((String)delHeros.get(i),false);
			}
			
		}

		public void updateAtt(Dizi d) {
			
    		ContentValues values = new ContentValues();
    		
    		values.put("IATT",d.iatt);
    		
			helper.update("dizi", values,"GenID='" + d.genId + "'");
			
		}

		public void updateDef(Dizi d) {
			
    		ContentValues values = new ContentValues();
    		
    		values.put("IDEF",d.idef);
    		
			helper.update("dizi", values,"GenID='" + d.genId + "'");
			
		}

		public void updateMag(Dizi d) {
			
    		ContentValues values = new ContentValues();
    		
    		values.put("IMAG",d.imag);
    		
			helper.update("dizi", values,"GenID='" + d.genId + "'");
			
		}

}
