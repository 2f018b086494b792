/*
 * Abstract base for Java 3D collision behaviors. It holds the listener to notify, the
 * DeformacaoNova to run on contact and the instrument object that subclasses read when they handle
 * a collision.
 */
package Collision;

import obdaRex.DeformacaoNova;

import javax.media.j3d.Behavior;

import fenvotia.object.Object3D;

public abstract class CollisionBehavior extends Behavior {

    
    protected CollisionListener listener;
	protected DeformacaoNova novaDeformacao = null;
	protected Object3D instrumento = null;
	
	public Object3D getInstrumento() {
		return instrumento;
	}
	public void setInstrumento(Object3D instrumento) {
		this.instrumento = instrumento;
	}
	public DeformacaoNova getNovaDeformacao() {
		return novaDeformacao;
	}
	public void setNovaDeformacao(DeformacaoNova novaDeformacao) {
		this.novaDeformacao = novaDeformacao;
	}

    
    public void setCollisionListener(CollisionListener listener){
    	this.listener = listener;
    }

    /**
     * Subclasses return their current collision flag here.
     */
    public abstract boolean CollisionDetector();
}
