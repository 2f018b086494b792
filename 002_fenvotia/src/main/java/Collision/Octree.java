/*
 * Narrows a Java 3D shape's collision bounds toward whatever touches it by repeated octant
 * subdivision, and once the box is small enough it reports a collision and runs a mesh
 * deformation. The constructor records the shape's starting box and center, and initialize arms
 * wakeups for collision entry, exit and movement. On each movement wakeup, processStimulus either
 * calls refina, which replaces lower, upper and center with the octant nearest the touching node,
 * or, once the box diagonal is below precision, reports the collision. refina reads v3f1, so it
 * must run only after processStimulus has set it. An exit wakeup restores the starting box once
 * the toucher's bounds no longer overlap it.
 */
package Collision;

import obdaRex.DeformacaoNova;

import java.util.Enumeration;

import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingBox;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.SceneGraphPath;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnCollisionEntry;
import javax.media.j3d.WakeupOnCollisionExit;
import javax.media.j3d.WakeupOnCollisionMovement;
import javax.media.j3d.WakeupOr;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import fenvotia.Environment;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;
import fenvotia.object.geometries.MfMalha;
import fenvotia.object.geometries.MfVertex;

/**
 * CollisionDetector exposes the result as the Colisao flag, which processStimulus sets and clears.
 */
public class Octree extends CollisionBehavior {

    private final Color3f highlightColor = new Color3f(0.0f, 1.0f, 0.0f);
    private final ColoringAttributes highlight = new ColoringAttributes(highlightColor, ColoringAttributes.SHADE_GOURAUD);
    private boolean inCollision = false;
    long tasktime1;
    long tasktime2;
    /**
     * Set true when a non-empty box under precision is reached, and set false on exit or when an
     * imprecise box is found empty.
     */
    public boolean Colisao = false;
    private Shape3D shape;
    private ColoringAttributes shapeColoring;
    private Appearance shapeAppearance;
    private WakeupCriterion[] wCriterion;
    private WakeupOr wOr;
    /**
     * These hold the current octant's corners and midpoint in the shape's local coordinates.
     * refina overwrites them each step, and the exit branch resets them from the primeiro copies.
     */
    private Point3d lower = new Point3d();
    private Point3d upper = new Point3d();
    private Point3d center = new Point3d();
    private BoundingBox boundingBox = new BoundingBox();
    /**
     * Used as the shape's collision bounds during refinement; refina sets its center and radius to
     * the chosen octant.
     */
    private BoundingSphere boundingSphere = new BoundingSphere();
    /**
     * World translation of the arming node, filled on each movement wakeup.
     */
    private Vector3f v3f = new Vector3f();
    /**
     * Translation of the triggering node in the shape's local coordinates; refina measures octant
     * centers against it.
     */
    private Vector3f v3f1 = new Vector3f();
    private Point3d ultimoCentro = new Point3d();
    /**
     * The starting box and center are kept apart from lower/upper/center, so the exit branch can
     * restore the full bounds after refinement has shrunk them.
     */
    private Point3d primeiroCentro = new Point3d();
    private Point3d primeiroLower = new Point3d();
    private Point3d primeiroUpper = new Point3d();
    /**
     * Threshold on the current box's diagonal. Each refina halves every side and so halves the
     * diagonal: a diagonal of 1.0 needs 7 steps to fall under 0.01, since 1/64 ≈ 0.0156 is still
     * too large and 1/128 ≈ 0.0078 is not.
     */
    private double precision = 0.01;
    /**
     * Makes the listener fire at most once per instance; nothing in this class clears it.
     */
    boolean dflag = false;
    private Object3D obj3d;
    /**
     * Static, so it is shared by every Octree: the hand-off to objetosApp[1] happens at most once
     * across all instances unless other code resets this public flag.
     */
    public static boolean primeiraColisao = false;

    public Object3D[] getObjetoInterseccao() {
        return objetosApp;
    }

    public void setObjetoInterseccao(Object3D[] objetoInterseccao) {
        this.objetosApp = objetoInterseccao;
    }
    /**
     * Only index 1 is read, as the shape that a new Octree watches after the first collision.
     */
    private Object3D[] objetosApp = null;

    public Environment getAplicacao() {
        return aplicacao;
    }

    public void setAplicacao(Environment aplicacao) {
        this.aplicacao = aplicacao;
    }
    /**
     * Its locale is where branchColisao is removed and the new branch is added; when it is null
     * the hand-off builds the branch but never attaches it.
     */
    private Environment aplicacao = null;

    public BranchGroup getBranchColisao() {
        return branchColisao;
    }

    public void setBranchColisao(BranchGroup branchColisao) {
        this.branchColisao = branchColisao;
    }
    /**
     * The hand-off after the first collision runs only when this branch is non-null.
     */
    private BranchGroup branchColisao = null;

    /**
     * Both bounding volumes start from the shape's own bounds, so they enclose the whole shape,
     * and center is the box midpoint: bounds from (0,0,0) to (2,4,6) give center (1,2,3).
     */
    public Octree(Shape3D shape) {
        this.shape = shape;
        this.listener = null;

        boundingBox.set(shape.getBounds());
        boundingSphere.set(shape.getBounds());
        System.out.println(boundingBox.toString());
        System.out.println(boundingSphere.toString());
        boundingBox.getLower(lower);
        boundingBox.getUpper(upper);

         center.set((lower.x + upper.x) / 2, (lower.y + upper.y) / 2, (lower.z + upper.z) / 2);

        primeiroCentro.set((lower.x + upper.x) / 2, (lower.y + upper.y) / 2, (lower.z + upper.z) / 2);
        primeiroLower.set(lower);
        primeiroUpper.set(upper);
        System.out.println("dentro do construtor ");
        System.out.println("louwer:" + lower);
        System.out.println("upper:" + upper);
        System.out.println("center:" + center);
        inCollision = false;
    }

     /**
      * Adds the deformation that a full-precision collision runs.
      */
     public Octree(Shape3D shape, DeformacaoNova novaDeformacao) {
        this(shape);
        this.novaDeformacao = novaDeformacao;
    }

    /**
     * Watches the Object3D's shape through the Shape3D constructor.
     */
    public Octree(Object3D obj3d) {
        this(obj3d.getShape3d());
        this.obj3d = obj3d;
    }

    @Override
    public void initialize() {
        // All three criteria use bounds rather than geometry, so the bounds that refina narrows
        // decide what counts as contact.
        this.wCriterion = new WakeupCriterion[3];
        wCriterion[0] = new WakeupOnCollisionEntry(shape, WakeupOnCollisionEntry.USE_BOUNDS);
        wCriterion[1] = new WakeupOnCollisionExit(shape, WakeupOnCollisionExit.USE_BOUNDS);
        wCriterion[2] = new WakeupOnCollisionMovement(shape, WakeupOnCollisionMovement.USE_BOUNDS);
        wOr = new WakeupOr(wCriterion);
        wakeupOn(wOr);
    }

    @Override
    public void processStimulus(Enumeration criteria) {
        System.out.println("Upper 1 -> "+upper);
        System.out.println("lower 1-> "+lower);
        System.out.println("center 1 -> "+center);
        ultimoCentro = center;
        while (criteria.hasMoreElements()) {
            Object ProximoElemento = criteria.nextElement();
            WakeupCriterion wakeup = (WakeupCriterion) ProximoElemento;

            if (wakeup instanceof WakeupOnCollisionEntry) {
                System.out.println("Entrando nos limites de colis\ufffdo (USE_BOUNDS)...");
            } else if (wakeup instanceof WakeupOnCollisionMovement) {
                // Movement fires repeatedly while contact lasts. Each call does at most one
                // refinement step or one collision report, so narrowing takes several wakeups.
                WakeupOnCollisionMovement ec = (WakeupOnCollisionMovement)ProximoElemento;
                    // The arming path leads to this behavior's own shape.
                    SceneGraphPath sg = ec.getArmingPath();
                    Transform3D t3d = new Transform3D();
                    sg.getObject().getLocalToVworld(t3d);
                    t3d.get(v3f);

                 SceneGraphPath sg1 = ec.getTriggeringPath();
                Transform3D t3d1 = new Transform3D();
                Transform3D t3d2 = new Transform3D();
                System.out.println(t3d1.equals(t3d2));
                sg1.getObject().getLocalToVworld(t3d1);
                System.out.println(t3d1 + " segunda transforma\ufffd\ufffdo " + t3d2);
                System.out.println(t3d1.equals(t3d2));
                // The octants are in the shape's local coordinates, so v3f1 is taken there too.
                shape.getLocalToVworld(t3d2);
                // Inverting the shape's local-to-world transform and multiplying it on the left
                // maps the toucher's world transform into the shape's frame.
                t3d2.invert();
                t3d1.mul(t3d2, t3d1);
                t3d1.get(v3f1);
                // Diagonal of the current octant, which halves with each refina call.
                double dist = Math.sqrt(Math.pow((lower.x - upper.x), 2) + Math.pow((lower.y - upper.y), 2) + Math.pow((lower.z - upper.z), 2));
                System.out.println("Distancia Euclidiana do BBox em rela\ufffd\ufffdo ao objeto");
                System.out.println("\n" + dist);
                double distanciaEuclidiana = Math.sqrt(Math.pow((v3f.x - v3f1.x), 2) + Math.pow((v3f.y - v3f1.y), 2) + Math.pow((v3f.z - v3f1.z), 2));

                // the box has been refined down to the requested precision
                if (dist < precision) {
                    // Only a non-empty box is reported; an empty one sends the shape back to the
                    // current octant box and the sphere.
                    if (!boundingBox.isEmpty()) {
                    System.out.println("Colisao");
                    System.out.println("No ponto: " + center.toString());

                    Colisao = true;
                    if (mouse != null) {
                        // A zero factor on both axes stops mouse drags from translating anything
                        // after contact.
                        mouse.myMouseTranslate.setFactor(0.0, 0.0);
                    }

                    long ini=System.currentTimeMillis();
                    // Runs once per deformation object, because setDeformacao(true) below blocks
                    // later calls.
                    if (novaDeformacao != null && !novaDeformacao.isDeformacao()) {
                        // With no preset force point, the contact vertex is the mesh vertex
                        // nearest to center, compared in world coordinates.
                        if (novaDeformacao.getPointForca() == null) {
                            // obter o vertice mais perto da intersec
                            int verticeInicial = novaDeformacao.getVi();
                            System.out.println("vertice antes da verificacao da distancia: " + verticeInicial);
                            double distVertice = 0;
                            int verticeShape = 0;
                            // The cast expects the geometry to be an MfMalha with at least one
                            // vertex; an empty vertex array throws ArrayIndexOutOfBoundsException
                            // when distancias[0] is read.
                            MfVertex[] vertices = ((MfMalha) shape.getGeometry()).vertice;
                            Transform3D tmp = new Transform3D();
                            //Transformando as coordenadas locais em 'world coordinates'
                            shape.getLocalToVworld(tmp);
                            // center is copied before it is transformed, so the octree's
                            // local-coordinate state is left unchanged.
                            Point3d centroReal = new Point3d(center);
                            tmp.transform(centroReal);
                             double distancias[] = new double[vertices.length];
                            for (int i = 0; i < vertices.length; i++) {
                                MfVertex verticeNoArquivo = vertices[i];
                                Point3f verticeReal = new Point3f();
                                tmp.transform(verticeNoArquivo, verticeReal);

                                double temp = Math.sqrt(Math.pow((centroReal.getX() - verticeReal.getX()), 2) + Math.pow((centroReal.getY() - verticeReal.getY()), 2) + Math.pow((centroReal.getZ() - verticeReal.getZ()), 2));
                                distancias[i]=temp;
                            }
                            // The <= comparison lets a later vertex win a tie: distances {2, 1, 1}
                            // give index 2. Index 0 is kept only if every later distance is
                            // strictly greater.
                            distVertice=distancias[0];
                            for (int i=1;i<distancias.length;i++) {
                                if (distancias[i] <= distVertice ){
                                    verticeShape = i;
                                    distVertice = distancias[i];
                                }
                            }
                            verticeInicial = verticeShape;
                            System.out.println("indice do vertice deformado: " + verticeInicial);
                            Point3f v = new Point3f();
                            vertices[verticeInicial].get(v);
                            Point3f verticeReal = new Point3f();
                            tmp.transform(v, verticeReal);
                             System.out.println("Coordenadas do vertice deformado no arquivo: " + v.toString() + ", no AV: " + verticeReal.toString());
                                novaDeformacao.setVi(verticeInicial);
                                // The chosen index is stored before the force point is derived
                                // from it, so DeformacaoNova's later run uses this vertex.
                                Point3f forca=novaDeformacao.getNormal(verticeInicial,novaDeformacao.getForca());
                                novaDeformacao.setPointForca(forca);
                        }

                         novaDeformacao.run();
                         novaDeformacao.setDeformacao(true);
                        System.out.println("Executou Deformacao Nova!");
                        System.out.println("Tempo execucao deformacao Nova: "+(System.currentTimeMillis()-ini)+" ms");
                    }
                 
                 System.out.println("Depois de deformar a primeira colisao 'eh': "+primeiraColisao);
                 // On the first collision across all instances, a new Octree with its own
                 // deformation is built for objetosApp[1] and swapped into the scene in place of
                 // branchColisao.
                 if (!primeiraColisao) {
                     primeiraColisao=true;
                     if (branchColisao !=null && objetosApp !=null && objetosApp.length>1 && objetosApp[1] !=null) {
                                Octree cd1=new Octree(objetosApp[1].getShape3d());

                                // Scheduling bounds make Java 3D run the new behavior only while
                                // they intersect the view's activation volume.
                                cd1.setSchedulingBounds(objetosApp[1].getShape3d().getBounds());

                               float forca1=250.0f;
                                // The cast expects objetosApp[1].loaderObject to be an MfLoader.
                                DeformacaoNova novaDeformacao1=new DeformacaoNova((MfLoader) objetosApp[1].loaderObject,forca1);
                                novaDeformacao1.nome="mama interna";
                                cd1.setNovaDeformacao(novaDeformacao1);

                                BranchGroup bgTemp=new BranchGroup();
                                bgTemp.addChild(cd1);
                                // Java 3D does not allow capabilities to be set on a live node, so
                                // ALLOW_DETACH must be set before addBranchGraph makes this branch live.
                                bgTemp.setCapability(BranchGroup.ALLOW_DETACH);

                                if (aplicacao!=null) {
                                    // Removing branchColisao detaches the branch that holds this
                                    // behavior, so this instance stops being scheduled. Java 3D
                                    // throws unless that branch had ALLOW_DETACH set before it
                                    // went live.
                                    aplicacao.myLocale.removeBranchGraph(branchColisao);
                                    aplicacao.myLocale.addBranchGraph(bgTemp);
                                }
                                System.out.println("Desabilitou colisao");
                        }
                     }

                    // The listener receives the center of the final octant in the shape's local
                    // coordinates.
                    if (!dflag) {
                        dflag = true;

                        if (listener != null) {
                            System.out.println("center dentro do listner: " + center.toString());
                            listener.collisionPerformed(center);
                        }
                    }

                  }
                else {
                        System.out.println("SAI");
                        // Resets the empty box to the current octant and keeps the sphere as the
                        // collision bounds, the same volumes refina last set.
                        boundingBox.setLower(lower);
                        boundingBox.setUpper(upper);
                        shape.setBounds(boundingBox);
                        shape.setCollisionBounds(boundingSphere);
                        System.out.println("Retornando a BBoxOriginal");
                    }
                } else {
                    // The box is still too large: an empty box ends the contact and restores the
                    // current octant bounds, and otherwise one more subdivision step runs.
                    if (boundingBox.isEmpty()) {
                        System.out.println("nao Colisao");
                        Colisao=false;
                        boundingBox.setLower(lower);
                        boundingBox.setUpper(upper);
                        shape.setBounds(boundingBox);
                        shape.setCollisionBounds(boundingBox);
                        System.out.println("Retornando a BBoxOriginal");
                    } else {
                        this.refina();
                        System.out.println("REFINANDO...");
                    }
                }
            } else if (wakeup instanceof WakeupOnCollisionExit) {

                System.out.println("Fora dos limites de colisao...");
                Colisao = false;
                // The shape gets its whole box back once the instrument no longer meets it, so a
                // later touch anywhere on it is found; while it still does, the refined box stays.
                WakeupOnCollisionExit saida = (WakeupOnCollisionExit) ProximoElemento;
                Transform3D t3d = new Transform3D();
                // The starting box is rebuilt from the saved corners because boundingBox may by
                // now hold only a small octant.
                BoundingBox primeiroBox = new BoundingBox(primeiroLower, primeiroUpper);
                shape.getLocalToVworld(t3d);
                primeiroBox.transform(t3d);
                BoundingBox instrumentoBox = new BoundingBox(saida.getTriggeringBounds());
                // t3d is reused, and getLocalToVworld overwrites it, so the shape's transform must
                // be applied to primeiroBox before this call.
                saida.getTriggeringPath().getObject().getLocalToVworld(t3d);
                instrumentoBox.transform(t3d);
                if (!primeiroBox.intersect(instrumentoBox)) {
                    lower.set(primeiroLower);
                    upper.set(primeiroUpper);
                    center.set(primeiroCentro);
                    boundingBox.setLower(lower);
                    boundingBox.setUpper(upper);
                    shape.setBounds(boundingBox);
                    shape.setCollisionBounds(boundingBox);
                }
            }

        }
        // A Java 3D behavior wakes once per wakeupOn call. Re-arming with the same criteria keeps
        // entry, exit and movement events coming.
        wakeupOn(wOr);
    }

    /**
     * Smaller values mean more subdivision steps, each taking one movement wakeup.
     */
    public void setPrecision(double precision) {
        this.precision = precision;
    }

     public void setMouse(TMouse mouse) {
        this.mouse = mouse;
    }

    private TMouse mouse;

    /**
     * Splits the current box into eight octants at center and keeps the one whose center is
     * nearest to v3f1. It then updates lower, upper, center and the shape's bounds in place.
     */
    public void refina() {
        Point3d[] pointsLow = new Point3d[8];
        Point3d[] pointsUpp = new Point3d[8];
        Point3d[] pointsCenter = new Point3d[8];
        double[] menorDistancia = new double[8];

        //create points
        for (int i = 0; i < pointsLow.length; i++) {
            pointsLow[i] = new Point3d();
            pointsUpp[i] = new Point3d();
            pointsCenter[i] = new Point3d();
        }

        //posicao 0
        pointsLow[0].set(lower);
        pointsUpp[0].set(center);
        System.out.println("Pointslow[0]->" + pointsLow[0]);
        System.out.println("PointsUpp[0]->" + pointsUpp[0]);
        pointsCenter[0].set(((pointsLow[0].x + pointsUpp[0].x) / 2), ((pointsLow[0].y + pointsUpp[0].y) / 2), ((pointsLow[0].z + pointsUpp[0].z) / 2));
        // Distance from the toucher's local position to this octant's center; the nearest center
        // picks the octant.
        double dist = Math.sqrt(Math.pow((v3f1.x - pointsCenter[0].x), 2) + Math.pow((v3f1.y - pointsCenter[0].y), 2) + Math.pow((v3f1.z - pointsCenter[0].z), 2));
        menorDistancia[0] = dist;
        //posicao 1
        pointsLow[1].set(center.x, lower.y, lower.z);
        pointsUpp[1].set(upper.x, center.y, center.z);
        System.out.println("Pointslow[1]->" + pointsLow[1]);
        System.out.println("PointsUpp[1]->" + pointsUpp[1]);
        pointsCenter[1].set(((pointsLow[1].x + pointsUpp[1].x) / 2), ((pointsLow[1].y + pointsUpp[1].y) / 2), ((pointsLow[1].z + pointsUpp[1].z) / 2));
        dist = Math.sqrt(Math.pow((v3f1.x - pointsCenter[1].x), 2) + Math.pow((v3f1.y - pointsCenter[1].y), 2) + Math.pow((v3f1.z - pointsCenter[1].z), 2));
        menorDistancia[1] = dist;

        //posicao 2
        pointsLow[2].set(center.x, lower.y, center.z);
        pointsUpp[2].set(upper.x, center.y, upper.z);
        System.out.println("Pointslow[2]->" + pointsLow[2]);
        System.out.println("PointsUpp[2]->" + pointsUpp[2]);
        pointsCenter[2].set(((pointsLow[2].x + pointsUpp[2].x) / 2), ((pointsLow[2].y + pointsUpp[2].y) / 2), ((pointsLow[2].z + pointsUpp[2].z) / 2));
        dist = Math.sqrt(Math.pow((v3f1.x - pointsCenter[2].x), 2) + Math.pow((v3f1.y - pointsCenter[2].y), 2) + Math.pow((v3f1.z - pointsCenter[2].z), 2));
        menorDistancia[2] = dist;
        //posicao 3
        pointsLow[3].set(lower.x, lower.y, center.z);
        pointsUpp[3].set(center.x, center.y, upper.z);
        System.out.println("Pointslow[3]->" + pointsLow[3]);
        System.out.println("PointsUpp[3]->" + pointsUpp[3]);
        pointsCenter[3].set(((pointsLow[3].x + pointsUpp[3].x) / 2), ((pointsLow[3].y + pointsUpp[3].y) / 2), ((pointsLow[3].z + pointsUpp[3].z) / 2));
        dist = Math.sqrt(Math.pow((v3f1.x - pointsCenter[3].x), 2) + Math.pow((v3f1.y - pointsCenter[3].y), 2) + Math.pow((v3f1.z - pointsCenter[3].z), 2));
        menorDistancia[3] = dist;
        //posicao 4
        pointsLow[4].set(lower.x, center.y, lower.z);
        pointsUpp[4].set(center.x, upper.y, center.z);
        System.out.println("Pointslow[4]->" + pointsLow[4]);
        System.out.println("PointsUpp[4]->" + pointsUpp[4]);
        pointsCenter[4].set(((pointsLow[4].x + pointsUpp[4].x) / 2), ((pointsLow[4].y + pointsUpp[4].y) / 2), ((pointsLow[4].z + pointsUpp[4].z) / 2));
        dist = Math.sqrt(Math.pow((v3f1.x - pointsCenter[4].x), 2) + Math.pow((v3f1.y - pointsCenter[4].y), 2) + Math.pow((v3f1.z - pointsCenter[4].z), 2));
        menorDistancia[4] = dist;
         //posicao 5
        pointsLow[5].set(center.x, center.y, lower.z);
        pointsUpp[5].set(upper.x, upper.y, center.z);
        System.out.println("Pointslow[5]->" + pointsLow[5]);
        System.out.println("PointsUpp[5]->" + pointsUpp[5]);
        pointsCenter[5].set(((pointsLow[5].x + pointsUpp[5].x) / 2), ((pointsLow[5].y + pointsUpp[5].y) / 2), ((pointsLow[5].z + pointsUpp[5].z) / 2));
        dist = Math.sqrt(Math.pow((v3f1.x - pointsCenter[5].x), 2) + Math.pow((v3f1.y - pointsCenter[5].y), 2) + Math.pow((v3f1.z - pointsCenter[5].z), 2));
        menorDistancia[5] = dist;
        //posicao 6
        pointsLow[6].set(center);
        pointsUpp[6].set(upper);
        System.out.println("Pointslow[6]->" + pointsLow[6]);
        System.out.println("PointsUpp[6]->" + pointsUpp[6]);
        pointsCenter[6].set(((pointsLow[6].x + pointsUpp[6].x) / 2), ((pointsLow[6].y + pointsUpp[6].y) / 2), ((pointsLow[6].z + pointsUpp[6].z) / 2));
        dist = Math.sqrt(Math.pow((v3f1.x - pointsCenter[6].x), 2) + Math.pow((v3f1.y - pointsCenter[6].y), 2) + Math.pow((v3f1.z - pointsCenter[6].z), 2));
        menorDistancia[6] = dist;
         //posicao 7
        pointsLow[7].set(lower.x, center.y, center.z);
        pointsUpp[7].set(center.x, upper.y, upper.z);
        System.out.println("Pointslow[7]->" + pointsLow[7]);
        System.out.println("PointsUpp[7]->" + pointsUpp[7]);
        pointsCenter[7].set(((pointsLow[7].x + pointsUpp[7].x) / 2), ((pointsLow[7].y + pointsUpp[7].y) / 2), ((pointsLow[7].z + pointsUpp[7].z) / 2));
       dist = Math.sqrt(Math.pow((v3f1.x - pointsCenter[7].x), 2) + Math.pow((v3f1.y - pointsCenter[7].y), 2) + Math.pow((v3f1.z - pointsCenter[7].z), 2));
        menorDistancia[7] = dist;

        //calculate best octant
        int indice = 0;
         double menor=menorDistancia[0];
         System.out.println("Distancia[0] ->"+menorDistancia[0] );
         for (int i=1;i<8;i++){
             System.out.println("Distancia["+i+"] ->"+menorDistancia[i] );
             // The strict comparison keeps the lowest index on a tie. v3f1 is the triggering
             // node's translation in the shape's local coordinates, set in processStimulus before refina is called.
             if (menorDistancia[i]<menor) {
                 menor=menorDistancia[i];
                 indice=i;
             }
         }
         System.out.println("Indice: "+indice);

        System.out.println("Menor Distancia["+indice+"] -> "+menorDistancia[indice]);
        boundingSphere.setCenter(pointsCenter[indice]);
        // ultimoCentro is the same object as center (assigned in processStimulus without a copy), so this
        // radius reaches the parent box's center only because it runs before center.set below overwrites
        // center. Moved after that line, the radius would be zero. For a parent box from (0,0,0)
        // to (2,2,2) with octant 0 chosen, the new center is (0.5,0.5,0.5) and the radius is
        // sqrt(0.75) ≈ 0.866, half the child's diagonal, so the sphere just encloses the child
        // box.
        boundingSphere.setRadius(Math.sqrt(Math.pow((pointsCenter[indice].x - ultimoCentro.x), 2) + Math.pow((pointsCenter[indice].y - ultimoCentro.y), 2) + Math.pow((pointsCenter[indice].z - ultimoCentro.z), 2)));

        //copy
        lower.set(pointsLow[indice]);
        upper.set(pointsUpp[indice]);
        center.set(pointsCenter[indice]);

        System.out.println("Upper -> "+upper);
        System.out.println("lower -> "+lower);
         System.out.println("center -> "+center);
        //refine shape
        boundingBox.setLower(lower);
        boundingBox.setUpper(upper);
        shape.setBounds(boundingBox);
        // setBounds gets the box, while the collision test uses the sphere around the chosen
        // octant.
        shape.setCollisionBounds(boundingSphere);
    }

    @Override
    public boolean CollisionDetector() {
        return Colisao;
    }
}
