/*
 * Holds mutable settings for one element: force, mass, damping, a spring constant, a distance, a
 * point, and scale, translation and rotation vectors. Setters copy components into the Point3f
 * objects made in the constructor, while getters return those same objects, so edits through a
 * returned point change the stored value.
 */
package fenvotia;

import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

public class Parameters{
    public Point3f force;
    /**
     * Null until setVertexi; both setVertexi and getVertex_i use the caller's object directly.
     */
    Point3d p;
    public Point3f escala, translacao, rotacao;
    public float mass;
    public float damping;
    public float const_spring;
    public float dist_eucl;
    public Parameters(){
        // The Point3f fields start at (0,0,0) and the float fields at 0.
        force = new Point3f();
        escala = new Point3f();
        translacao = new Point3f();
        rotacao = new Point3f();
    }
    
    //params org 
    public void setEscalaOrg(float x, float y, float z){
        // The Org and Instr setters write the same escala, translacao and rotacao fields, so
        // whichever is called last wins for both getter pairs; setEscalaOrg(1,1,1) followed by
        // setEscalaInstr(2,2,2) makes getEscalaOrg return 2,2,2.
        escala.x = x;
        escala.y = y;
        escala.z = z;
    }
    
    public void setTranslacaoOrg(float x, float y, float z){
        translacao.x = x;
        translacao.y = y;
        translacao.z = z;
    }
    
    public void setRotacaoOrg(float x, float y, float z){
        rotacao.x = x;
        rotacao.y = y;
        rotacao.z = z;
    }
    
    //params instr
    public void setEscalaInstr(float x, float y, float z){
        escala.x = x;
        escala.y = y;
        escala.z = z;
    }
    
    public void setTranslacaoInstr(float x, float y, float z){
        translacao.x = x;
        translacao.y = y;
        translacao.z = z;
    }
    
    public void setRotacaoInstr(float x, float y, float z){
        rotacao.x = x;
        rotacao.y = y;
        rotacao.z = z;
    }
    
    public void setForce(float x, float y, float z){
        force.x = x;
        force.y = y;
        force.z = z;
    }
    
    public void setMass(float mass){
        this.mass = mass;
    }
    
    public void setDamping(float damping){
        this.damping = damping;
    }
    
    public void setConstSpring(float const_spring){
        this.const_spring = const_spring;
    }
    
    public void setDistEucl(float dist_eucl){
        this.dist_eucl = dist_eucl;
    }
    
    public void setVertexi(Point3d p){
        this.p = p;
    }
    
    public Point3d getVertex_i(){
        return p;
    }
    
    public Point3f getEscalaOrg(){
        return escala;
    }
    
    public Point3f getTranslacaoOrg(){
        return translacao;
    }
    
    public Point3f getRotacaoOrg(){
        return rotacao;
    }
    
    public Point3f getEscalaInstr(){
        return escala;
    }
    
    public Point3f getTranslacaoInstr(){
        return translacao;
    }
    
    public Point3f getRotacaoInstr(){
        return rotacao;
    }
    
    public Point3f getForce(){
        return force;
    }
    
    public float getMass(){
        return mass;
    }
    
    public float getDamping(){
        return damping;
    }
    
    public float	getConstSpring(){
        return const_spring;	
    }
    
    public float getDistEucl(){
        return dist_eucl;
    }
}
