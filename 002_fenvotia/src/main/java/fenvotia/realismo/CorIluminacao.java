/*
 * Adds Java 3D lights to a scene branch group based on keywords in a text, and sets skin or
 * instrument colours on a shared Appearance. Both the lights and the Appearance come from the
 * bounding sphere and the Appearance given to the constructor. Every light created is limited to
 * that single sphere. Each call to adicionaCor replaces the material on the same Appearance
 * object.
 */
package fenvotia.realismo;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Material;
import javax.media.j3d.PointLight;
import javax.media.j3d.SpotLight;
import javax.vecmath.Color3f;

public class CorIluminacao {
	
	private BoundingSphere bounds;
	private Appearance ap;
	
	public CorIluminacao(Appearance ap, BoundingSphere bounds){
		this.ap = ap;
		this.bounds = bounds;
	}
	
	public void carregaLuzes(String luzes, BranchGroup grupo){
		// The text is lowercased and each keyword is tested on its own, so "Ambiente e Pontual"
		// adds both an ambient light and a point light. A text with no keyword adds nothing.
		luzes = luzes.toLowerCase();
		if(luzes.contains("ambiente"))
			carregaLuzAmbiental( grupo );
		if(luzes.contains("refletora"))
			carregaLuzSpot( grupo );
		if(luzes.contains("direcional"))
			carregaLuzDirecional( grupo );
		if(luzes.contains("pontual"))
			carregaLuzPontual( grupo );
	}
	
	public void carregaLuzAmbiental( BranchGroup grupo ){
		//espalha claridade em todo o ambiente na mesma galeria definida por bounds
		//  /Default: branco#  atenu = 1, 0, 0
		AmbientLight amb = new AmbientLight();
		// The light only affects nodes that lie inside the sphere given to the constructor.
		amb.setInfluencingBounds(bounds);
		
		grupo.addChild(amb);
	}
	
	public void carregaLuzSpot( BranchGroup grupo ){
		SpotLight spot = new SpotLight();
		// The spot sits 3 units above the origin and points straight down the negative Y axis.
		spot.setPosition(0.0f, 3.0f, 0.0f);
		spot.setDirection(0.0f, -1.0f, 0.0f);
		spot.setInfluencingBounds(bounds);
		
		grupo.addChild(spot);
	}
	
	public void carregaLuzDirecional( BranchGroup grupo ){
		//define a intensidade de luz como se fosse luz solar, infinita e ilimitada e em par\u00e3lelo.
		//  /Tem infinita range. N\u00e3o contem posicao nem atenuacao: atenu = 1, 0, 0
		DirectionalLight direct = 
			new DirectionalLight();
		// The light shines along the diagonal (-1,-1,-1), towards the origin from the positive
		// octant.
		direct.setDirection(-1.0f, -1.0f, -1.0f);
		direct.setInfluencingBounds(bounds);
		grupo.addChild(direct);
	}
	
	public void carregaLuzPontual( BranchGroup grupo ){
		//espalha luz igualmente em todas direcoes  a partir de uma fonte, posicao.
		//  /Default: n\u00e3o tem direcao
		PointLight point = 
			new PointLight();
		// The point light is placed at (3,3,3), so it lights the origin from that same diagonal
		// side.
		point.setPosition(3.0f, 3.0f, 3.0f);
		point.setInfluencingBounds(bounds);
		grupo.addChild(point);
	}
	
	public Appearance adicionaCor(String corDaPele){
		
		// The checks run in order, so "clara morena" gets the clara material. If no keyword
		// matches, the value passed to setMaterial stays null.
		Material material = null;
		
		if(corDaPele.toLowerCase().contains("clara"))
		material = new Material(
				new Color3f(0.945f, 0.566f, 0.382f),
				new Color3f(0.0f, 0.0f, 0.0f),
				new Color3f(0.968f, 0.769f, 0.671f),
				new Color3f(1.0f, 1.0f, 1.0f),30.0f);
		else if(corDaPele.toLowerCase().contains("morena"))
		material = new Material(
				new Color3f(0.570f, 0.344f, 0.261f),
				new Color3f(0.0f, 0.0f, 0.0f),
				new Color3f(0.700f, 0.441f, 0.347f),
				new Color3f(1.0f, 1.0f, 1.0f),30.0f);
		else if(corDaPele.toLowerCase().contains("negra"))
		material = new Material(
					new Color3f(0.367f, 0.250f, 0.207f),
					new Color3f(0.0f, 0.0f, 0.0f),
					new Color3f(0.535f, 0.367f, 0.305f),
					new Color3f(1.0f, 1.0f, 1.0f),30.0f);
		else if(corDaPele.toLowerCase().contains("instrumento"))
			material = new Material(
					new Color3f(0.2f, 0.2f, 0.2f),
					new Color3f(0.0f, 0.0f, 0.0f),
					new Color3f(0.1f, 0.1f, 0.1f),
					new Color3f(0.1f, 0.1f, 0.1f),0.9f);
		// The Material arguments are ambient, emissive, diffuse, specular and shininess. The
		// emissive colour is black for every choice.
		ap.setMaterial(material);
		
		// The returned object is the constructor's Appearance, so every call changes what earlier
		// callers hold.
		return ap;
	}
}
