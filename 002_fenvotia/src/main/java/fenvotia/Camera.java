/*
 * Keeps a camera as three vectors, a position, a target point it looks at and an up vector, plus a
 * speed. Moving and strafing shift position and target together. Rotar and MoverPeloMouse swing
 * the target around the position, while GirarEmTornoAoPonto swings the position around a centre.
 * Every step uses the view vector, target minus position.
 */
package fenvotia;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class Camera
{

  private Vetor3f mPosicao;
  private Vetor3f mDirecao;
  private Vetor3f mOrientacao;
  private float mVelocidade;

  public Camera()
  {
	// The camera starts at (0,0,-5) looking at (0,0,-10), a view vector of (0,0,-5), with y as up.
	Vetor3f posicao   = new Vetor3f( 0.0f, 0.0f, -5.0f );
	Vetor3f direcao   = new Vetor3f( 0.0f, 0.0f, -10.0f );
	Vetor3f orientacao = new Vetor3f( 0.0f, 1.0f, 0.0f );

	mPosicao    = posicao;
	mDirecao    = direcao;
	mOrientacao = orientacao;
	mVelocidade = 0.04f;
  }

  public float GetVelocidade()
  {
	return mVelocidade;
  }
  /**
   * The getters return the stored vectors themselves, so editing a returned vector moves the
   * camera.
   */
  public Vetor3f GetPosicao()
  {
	return mPosicao;
  }
  public Vetor3f GetDirecao()
  {
	return mDirecao;
  }
  public Vetor3f GetOrientacao()
  {
	return mOrientacao;
  }

  public void Atualizar( GL gl )
  {
	new GLU();
	GLU.getCurrentGL();
  }

  public void SetVelocidade( float vel )
  {
	mVelocidade = vel;
  }

  public void Set(
  float posicaoX, float posicaoY, float posicaoZ,
  float direcaoX, float direcaoY, float direcaoZ,
  float orientacaoX, float orientacaoY, float orientacaoZ )
  {
	Vetor3f vPosicao = new Vetor3f( posicaoX, posicaoY, posicaoZ );
	Vetor3f vDirecao = new Vetor3f( direcaoX, direcaoY, direcaoZ );
	Vetor3f vOrientacao = new Vetor3f( orientacaoX, orientacaoY, orientacaoZ );

	mPosicao  = vPosicao;
	mDirecao  = vDirecao;
	mOrientacao = vOrientacao;
  }

  /**
   * This overload copies the components through the float overload, so later edits to the
   * arguments leave the camera alone.
   */
  public void Set( Vetor3f posicao, Vetor3f direcao, Vetor3f orientacao )
  {
	this.Set
		(
		posicao.x, posicao.y, posicao.z,
		direcao.x, direcao.y, direcao.z,
		orientacao.x, orientacao.y, orientacao.z
		);
  }

  /**
   * Rotates the target about the position by angles in radians, one axis per nonzero argument,
   * with each branch reading the vector taken before any branch ran. Example: from the start state
   * with Y = π/2, (0,0,-5) gives z = -5 and x = 0 - 1·(-5) = 5, so the target becomes (5,0,-5).
   */
  public void Rotar( float X, float Y, float Z )
  {
	Vetor3f vVetor = new Vetor3f();
	vVetor.x = mDirecao.x - mPosicao.x;
	vVetor.y = mDirecao.y - mPosicao.y;
	vVetor.z = mDirecao.z - mPosicao.z;

	if ( X != 0.0f )
	{
	  mDirecao.z = (float)( mPosicao.z + Math.sin( X ) * vVetor.y + Math.cos( X ) * vVetor.z );
	  mDirecao.y = (float)( mPosicao.y + Math.cos( X ) * vVetor.y - Math.sin( X ) * vVetor.z );
	}
	if ( Y != 0.0f )
	{
	  mDirecao.z = (float)( mPosicao.z + Math.sin( Y ) * vVetor.x + Math.cos( Y ) * vVetor.z );
	  mDirecao.x = (float)( mPosicao.x + Math.cos( Y ) * vVetor.x - Math.sin( Y ) * vVetor.z );
	}
	if ( Z != 0.0f )
	{
	  mDirecao.x = (float)( mPosicao.x + Math.sin( Z ) * vVetor.y + Math.cos( Z ) * vVetor.x );
	  mDirecao.y = (float)( mPosicao.y + Math.cos( Z ) * vVetor.y - Math.sin( Z ) * vVetor.x );
	}
  }

  /**
   * The horizontal delta yaws by x/900 radians, and the vertical delta raises the target by
   * y/900·15. Example: x = 90 and y = 60 add 1.0 to the target's y, then yaw by -0.1.
   */
  public void MoverPeloMouse( int x, int y )
  {
	float rotarY = ( (float)x ) / 900.0f;
	float deltaY = ( (float)y ) / 900.0f;
	mDirecao.y += deltaY * 15.0f;
	Rotar( 0.0f, -rotarY, 0.0f );
  }

  /**
   * Uses the formulas of Rotar, but moves the position around vCentro and leaves the target fixed.
   */
  public void GirarEmTornoAoPonto(
  Vetor3f vCentro, float X, float Y, float Z )
  {
	Vetor3f vVetor = new Vetor3f();
	vVetor.x = mPosicao.x - vCentro.x;
	vVetor.y = mPosicao.y - vCentro.y;
	vVetor.z = mPosicao.z - vCentro.z;

	if ( X != 0 )
	{
	  mPosicao.z = (float)( vCentro.z + Math.sin( X ) * vVetor.y + Math.cos( X ) * vVetor.z );
	  mPosicao.y = (float)( vCentro.y + Math.cos( X ) * vVetor.y - Math.sin( X ) * vVetor.z );
	}
	if ( Y != 0 )
	{
	  mPosicao.z = (float)( vCentro.z + Math.sin( Y ) * vVetor.x + Math.cos( Y ) * vVetor.z );
	  mPosicao.x = (float)( vCentro.x + Math.cos( Y ) * vVetor.x - Math.sin( Y ) * vVetor.z );
	}
	if ( Z != 0 )
	{
	  mPosicao.x = (float)( vCentro.x + Math.sin( Z ) * vVetor.y + Math.cos( Z ) * vVetor.x );
	  mPosicao.y = (float)( vCentro.y + Math.cos( Z ) * vVetor.y - Math.sin( Z ) * vVetor.x );
	}
  }

  /**
   * Strafes along the cross product of up and view, applied to x and z only, with no normalizing.
   * Example: (0,1,0)×(0,0,-5) = (-5,0,0), so at 0.04 both points shift by -0.2 in x.
   */
  public void MoverLateralmente( float velocidade )
  {
	Vetor3f vEscalar = new Vetor3f( 0.0f, 0.0f, 0.0f );
	Vetor3f vViewVector = new Vetor3f(
	mDirecao.x - mPosicao.x,
	mDirecao.y - mPosicao.y,
	mDirecao.z - mPosicao.z );
	vEscalar.x = ( mOrientacao.y * vViewVector.z ) - (
	mOrientacao.z * vViewVector.y );
	vEscalar.y = ( mOrientacao.z * vViewVector.x ) - (
	mOrientacao.x * vViewVector.z );
	vEscalar.z = ( mOrientacao.x * vViewVector.y ) - (
	mOrientacao.y * vViewVector.x );

	mPosicao.x += vEscalar.x * velocidade;
	mPosicao.z += vEscalar.z * velocidade;

	mDirecao.x += vEscalar.x * velocidade;
	mDirecao.z += vEscalar.z * velocidade;

  }

  /**
   * Both points move by the same step, so the view vector keeps its length. Example: at 0.04 from
   * the start state they reach z = -5.2 and -10.2.
   */
  public void Mover( float velocidade )
  {
	Vetor3f vVetor = new Vetor3f();
	vVetor.x = mDirecao.x - mPosicao.x;
	vVetor.y = mDirecao.y - mPosicao.y;
	vVetor.z = mDirecao.z - mPosicao.z;

	mPosicao.x += vVetor.x * velocidade;
	mPosicao.y += vVetor.y * velocidade;
	mPosicao.z += vVetor.z * velocidade;

	mDirecao.x += vVetor.x * velocidade;
	mDirecao.y += vVetor.y * velocidade;
	mDirecao.z += vVetor.z * velocidade;
  }

  public void ImprimirCoordenadas()
  {
	System.out.println( "Posicao: " + mPosicao.x + "," + mPosicao.y + "," + mPosicao.z );
	System.out.println( "Visao: " + mDirecao.x + "," + mDirecao.y + "," + mDirecao.z );
	System.out.println( "Orientacao: " + mOrientacao.x + "," + mOrientacao.y + "," + mOrientacao.z );
  }

}
