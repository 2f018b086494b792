/*
 * Describes one application's setup: an id and description, a list of organ placements plus a
 * single instrument placement, string settings for collision, deformation and stereoscopy, numeric
 * force, deformation, collision-distance and parallax values, and lighting and color enums. Only
 * the organ list is created lazily by its getter; every other field starts at null or zero until a
 * setter runs. The getters and setters share references instead of copying them, so vectors and
 * lists stay linked to the caller.
 */
package fenvotia.banco.entity;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

import util.ColorEnum;
import util.LightingEnum;

public class ApplicationTable {
	
	private int id;
	/**
	 * Holds many placements, unlike the single instrument placement below; it may be null until
	 * getOrgan is first called.
	 */
	private List<ApplicationObjectTable> organ;
	private ApplicationObjectTable instrument;
	private String description;
	/**
	 * These three settings are free strings; nothing here restricts them to a fixed set of values.
	 */
	private String colision;
	private String deformation;
	private String stereoscopy;
	private Vector3f force;
	private Vector4f defForce;
	private float defMass;
	private float defDamping; 
	private float defConstMola;
	private double colDistEuclm;
	private float estParalaxe;
	private LightingEnum lighting;
	private ColorEnum color;
	
	/**
	 * Leaves id at 0 and every reference field null.
	 */
	public ApplicationTable() {
	}
	
	public ApplicationTable(int id) {
		this.id = id;
	}
	
	public Vector3f getForce() {
		return force;
	}
	public void setForce(Vector3f force) {
		this.force = force;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getColision() {
		return colision;
	}
	public void setColision(String colision) {
		this.colision = colision;
	}
	public String getDeformation() {
		return deformation;
	}
	public void setDeformation(String deformation) {
		this.deformation = deformation;
	}
	public String getStereoscopy() {
		return stereoscopy;
	}
	public void setStereoscopy(String stereoscopy) {
		this.stereoscopy = stereoscopy;
	}
	public Vector4f getDefForce() {
		return defForce;
	}
	public void setDefForce(Vector4f defForce) {
		this.defForce = defForce;
	}
	public float getDefMass() {
		return defMass;
	}
	public void setDefMass(float defMass) {
		this.defMass = defMass;
	}
	public float getDefDamping() {
		return defDamping;
	}
	public void setDefDamping(float defDamping) {
		this.defDamping = defDamping;
	}
	public float getDefConstMola() {
		return defConstMola;
	}
	public void setDefConstMola(float defConstMola) {
		this.defConstMola = defConstMola;
	}
	public double getColDistEuclm() {
		return colDistEuclm;
	}
	public void setColDistEuclm(double colDistEuclm) {
		this.colDistEuclm = colDistEuclm;
	}
	public float getEstParalaxe() {
		return estParalaxe;
	}
	public void setEstParalaxe(float estParalaxe) {
		this.estParalaxe = estParalaxe;
	}
	public LightingEnum getLighting() {
		return lighting;
	}
	public void setLighting(LightingEnum lighting) {
		this.lighting = lighting;
	}
	public ColorEnum getColor() {
		return color;
	}
	public void setColor(ColorEnum color) {
		this.color = color;
	}
	/**
	 * Creates the empty list on first access and returns that same list afterwards, so adding
	 * elements through the returned list changes this entity. After setOrgan(null), the next call
	 * creates a fresh empty list.
	 */
	public List<ApplicationObjectTable> getOrgan() {
		if(organ == null)
			organ = new ArrayList<ApplicationObjectTable>();
		return organ;
	}
	/**
	 * Stores the caller's list itself, so later changes made through that list are visible here.
	 */
	public void setOrgan(List<ApplicationObjectTable> organ) {
		this.organ = organ;
	}
	public ApplicationObjectTable getInstrument() {
		return instrument;
	}
	public void setInstrument(ApplicationObjectTable instrument) {
		this.instrument = instrument;
	}
	
}
