/*
 * Holds one light source linked to an application: an id, the owning ApplicationTable and a
 * LightingEnum value, exposed through plain getters and setters with no validation.
 */
package fenvotia.banco.entity;

import util.LightingEnum;

/*CONTEM SOMENTE AS FONTES DE LUZ
 * */
public class ApplicationLightingTable {
	
	private int id;
	private ApplicationTable applicationTable;
	private LightingEnum lighting;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public ApplicationTable getApplicationTable() {
		return applicationTable;
	}
	public void setApplicationTable(ApplicationTable applicationTable) {
		this.applicationTable = applicationTable;
	}
	public LightingEnum getLighting() {
		return lighting;
	}
	public void setLighting(LightingEnum lighting) {
		this.lighting = lighting;
	}
	
}
