/*
 * Holds a small mutable 2D float vector. The arithmetic methods return new vectors and leave both
 * operands unchanged.
 */
package fenvotia;

public class Vetor2f {
    
    float x;
    float y;
    
    public Vetor2f(float _x, float _y){
        x=_x;
        y=_y;
    }
    
    public Vetor2f(){
        x=0;
        y=0;
    }
    
    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
 
    public Vetor2f operatorAdd(Vetor2f v){
        return new Vetor2f(v.x+this.x, v.y+this.y);
    }
    
    public Vetor2f operatorSub(Vetor2f v){
        return new Vetor2f(this.x-v.x, this.y-v.y);
    }
    
    public Vetor2f operatorMult(float n){
        return new Vetor2f(this.x*n, this.y*n);
    }
    
    /**
     * Division by zero follows float rules and yields infinity or NaN, not an exception.
     */
    public Vetor2f operatorDiv(float n){
        return new Vetor2f(this.x/n, this.y/n);
    }
    
    /**
     * Any index other than 0 or 1 falls back to x.
     */
    public float operatorArray(short i){
        if(i==0)
            return x;
        else
            if(i==1)
                return y;
            else
               return x; // indice invalido retorna x
    }
    
    /**
     * Comparison is exact: NaN never equals itself, while 0.0 equals -0.0.
     */
    public boolean operatorEqual(Vetor2f v){
        return (this.x==v.x)&&(this.y==v.y);
    }
}
