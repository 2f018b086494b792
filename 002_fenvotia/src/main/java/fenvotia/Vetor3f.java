package fenvotia;

/**
 * The arithmetic methods return new vectors and leave this one unchanged; Produto is the one that
 * writes into this vector.
 */
public class Vetor3f {
    
    float x;
    float y;
    float z;
    
    public Vetor3f(float _x, float _y, float _z){
        x=_x;
        y=_y;
        z=_z;
    }
    
    public Vetor3f(){
        x=0;
        y=0;
        z=0;
    }
    
    /**
     * The vector that goes from point a to point b (b - a).
     */
    public Vetor3f(Vetor3f a, Vetor3f b){
        x=b.x-a.x;
        y=b.y-a.y;
        z=b.z-a.z;
    }
 
    public Vetor3f operatorAdd(Vetor3f v){
        return new Vetor3f(v.x+this.x, v.y+this.y, v.z+this.z);
    }
    
    public Vetor3f operatorDiv(float n){
        return new Vetor3f(this.x/n, this.y/n, this.z/n);
    }
    
    /**
     * Makes this vector the cross product a x b.
     */
    public void Produto(Vetor3f a, Vetor3f b){
        x=a.y*b.z-a.z*b.y;
        y=a.z*b.x-a.x*b.z;
        z=a.x*b.y-a.y*b.x;
    }
    
    /**
     * The unit vector of the same direction; a zero vector gives NaN components.
     */
    public Vetor3f Modulo(){
        return operatorDiv((float)Math.sqrt(x*x+y*y+z*z));
    }
}
