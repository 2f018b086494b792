/*
 * Declares the operations a mesh deformation model must provide.
 */
package deformation;

public interface Deformation {
		
	public void NeighborsCalc();
	public void DefCalc();
	
	public void setParameter();
	public void setCamadas();
	public void setObject3D();
}
