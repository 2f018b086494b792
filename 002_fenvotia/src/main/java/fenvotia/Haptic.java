/*
 * Drives a scene node from a haptic device through the NativeHaptic bridge. The constructor puts a
 * Java 3D behavior in its own branch, and that behavior runs every frame: it initializes the
 * device on demand, sends a force vector, reads back a 4x4 orientation matrix and a translation,
 * and writes them into the given TransformGroup. Each frame also counts itself for a roughly
 * once-a-second timing report, and updates stop once a failure code is seen.
 */
package fenvotia;

import Collision.CollisionBehavior;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.vecmath.Vector3d;

/////////////////////////////////////////////////////////////////
// Arquivo: Haptic.java                                        //
// Descricao: Rotacao e translacao do objeto a partir de dados //
//            obtidos do dispositivo haptico                   // 
/////////////////////////////////////////////////////////////////


public class Haptic{
	NativeHaptic H = new NativeHaptic();
	private class HBehavior extends Behavior{
		private TransformGroup transpick;
		private Transform3D t3d = new Transform3D();
		boolean controle = false;
		WakeupOnElapsedFrames wAct;
		long timebegin, timeend = 0;
		long timebegin1, timeend1;
		double dataarray[] = new double[3];
		double datamatrix[] = new double[16];
		float  datam[] = new float[16];
		double translationdata[] = new double[3];
		CollisionBehavior cd;
		int verify = 0, framenumber, verifyThread = 0;
		int button1,button2;
		
		HBehavior(TransformGroup transpick, CollisionBehavior cd){
			this.transpick = transpick;
			this.cd= cd;
		}

		public void initialize(){	 
			// Zero elapsed frames wakes the behavior on every rendered frame; the condition must
			// be re-armed at the end of each processStimulus.
			wAct = new WakeupOnElapsedFrames(0);
			wakeupOn(wAct);
		}
		
		public void processStimulus(Enumeration criteria){
			if(controle == false){
				
				timebegin1 = System.currentTimeMillis();
  	 		   	// timebegin starts at 0, so the first frame's timeend is the current epoch time
  	 		   	// and the report fires at once; after that it fires once a frame ends 1000 ms or
  	 		   	// more after the last reset.
  	 		   	if(timeend >= 1000){
     		   		timebegin = System.currentTimeMillis();
     		   		System.out.println("Tempo - Haptico: " + timeend);
     		   		System.out.println("Numero de frames - Haptico: " + framenumber);
     		   		framenumber = 0;
  	 		   	}
				// initializeDevice is called again on each frame while the stored result is 0;
				// once it returns nonzero, that value is kept and no further call is made.
				if(verify == 0)
	  	 		   	verify = H.initializeDevice();

				// A callback failure (-1 from verifyCallback on an earlier frame) is checked
				// first, so it masks device (-1) and scheduler (-2) failures; any other nonzero
				// verifyThread skips the update without a message.
				if(verifyThread == -1)
					System.out.println("Falha na execucao da CALLBACK");
				else if (verify == -1)
		 			System.out.println("Falha na inicializacao do dispositivo haptico");
				else if (verify == -2)
		 			System.out.println("Falha na inicializacao do Scheduler");
				else if(verifyThread == 0){
					
					if(cd != null && cd.CollisionDetector()){
						dataarray[0] = 0;
						dataarray[1] = 0;
						dataarray[2] = 0;
					}else if(cd == null || !cd.CollisionDetector()){
						dataarray[0] = 0;
						dataarray[1] = 0;
						dataarray[2] = 0;
					}

					H.sendData(dataarray);
					//Agora a rotacao
					t3d.setIdentity();
					datamatrix = H.receiveData();
					translationdata = H.receiveTranslation();
					// transpoe a matriz recebida do dispositivo
					datam[0] = (float)datamatrix[0];
					datam[1] = (float)datamatrix[4];
					datam[2] = (float)datamatrix[8];
					datam[3] = (float)datamatrix[12];
					datam[4] = (float)datamatrix[1];
					datam[5] = (float)datamatrix[5];
					datam[6] = (float)datamatrix[9];
					datam[7] = (float)datamatrix[13];
					datam[8] = (float)datamatrix[2];
					datam[9] = (float)datamatrix[6];
					datam[10] = (float)datamatrix[10];
					datam[11] = (float)datamatrix[14];
					datam[12] = (float)datamatrix[3];
					datam[13] = (float)datamatrix[7];
					datam[14] = (float)datamatrix[11];
					datam[15] = (float)datamatrix[15];

					// When the first element is 0 the matrix is skipped and the identity set above
					// is kept, so only the translation moves the node.
					if(datam[0] != 0)
						t3d.set(datam);
					t3d.setTranslation(new Vector3d(translationdata[0],translationdata[1] + 65.51071166992188,translationdata[2] + 88.11419677734375));
					transpick.setTransform(t3d);	 	
					
					framenumber++;
					timeend = System.currentTimeMillis() - timebegin;
					timeend1 = System.currentTimeMillis() - timebegin1;
					verifyThread = H.verifyCallback();
				}
				wakeupOn(wAct);
			}
		}
	}
	public Haptic(TransformGroup transpick, CollisionBehavior cd, Locale l){
		BranchGroup bg = new BranchGroup();
		HBehavior myBehavior = new HBehavior(transpick, cd);
		myBehavior.setSchedulingBounds(new BoundingSphere());
		bg.addChild(myBehavior);
		l.addBranchGraph(bg);
	}
}
